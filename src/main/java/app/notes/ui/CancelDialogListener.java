package app.notes.ui;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener
{

   public CancelDialogListener(PdfExportFragment PdfExportFragment) {
      this.fragment=PdfExportFragment;
            }


   @Override
   public final void onClick(View it) {
      // Closes the activity's shared dialog without deleting anything.
      fragment.activity.dialog.dismiss();
            }


   public final PdfExportFragment fragment;

}
