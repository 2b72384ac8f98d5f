/*
 * Closes the dialog held by the about fragment's host activity when the clicked view is tapped.
 */
package app.about;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener
{

   public DismissDialogListener(AboutFragment fragment) {
      this.fragment=fragment;
    }


   @Override
   public final void onClick(View view) {
      this.fragment.activity.dialog.dismiss();
      }


   public final AboutFragment fragment;

}
