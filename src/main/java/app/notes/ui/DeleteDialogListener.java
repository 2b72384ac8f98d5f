/*
 * Shows the delete confirmation through the host activity's showChoiceDialog, passing the dialog
 * layout, button and extra view ids, with DeleteConfirmListener and CancelDialogListener as the
 * button handlers.
 */
package app.notes.ui;

import android.view.View;

import com.nornedor.voice.notepad.R;

public final class DeleteDialogListener implements View.OnClickListener
{

   public DeleteDialogListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      fragment.activity.showChoiceDialog( R.layout.dialog_delete , R.id.btn_dia_del_yes ,R.id.btn_dia_del_no ,
              R.id.nat_tem_med_dia_del,R.id.fan_native_dialog_del, new DeleteConfirmListener(fragment),new CancelDialogListener(fragment));
            }


   public final PdfExportFragment fragment;

}
