/*
 * Asks the host activity to show its two-button rate prompt, passing the layout, button and extra
 * view ids with RateStoreListener and DismissDialogListener as the button handlers.
 */
package app.about;

import android.view.View;

import com.nornedor.voice.notepad.R;

public final class RateDialogListener implements View.OnClickListener
{

   public RateDialogListener(AboutFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {

      fragment.activity.showChoiceDialog(R.layout.dialog_rate_confirm, R.id.btn_dia_rate_ok, R.id.btn_dia_rate_no, R.id.nat_tem_med_dia_rat_app, R.id.fan_native_dialog_rat_app,
              new RateStoreListener(fragment),new DismissDialogListener(fragment));
            }


   public final AboutFragment fragment;

}
