package app.about;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener
{

   public DismissDialogListener(AboutFragment AboutFragment) {
      this.fragment=AboutFragment;
    }


   @Override
   public final void onClick(View it) {
      // Dismisses the activity's shared dialog, which must be non-null here.
      this.fragment.activity.dialog.dismiss();
      }


   public final AboutFragment fragment;

}
