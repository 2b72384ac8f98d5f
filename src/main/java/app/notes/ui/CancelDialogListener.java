/*
 * Dismisses the host activity's current dialog, used as the decline handler of the delete prompt.
 */
package app.notes.ui;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener
{

   public CancelDialogListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      fragment.activity.dialog.dismiss();
            }


   public final PdfExportFragment fragment;

}
