/*
 * Shows a title-less custom dialog with a message and one button that dismisses it; the Dialog
 * built by the latest showDialog call is kept in a field so dismissDialog can close it later.
 */
package app.notes.db;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nornedor.voice.notepad.R;

public class NoteDialog {
    public Dialog dialog;

    public NoteDialog() {
    }

    public void showDialog(Activity activity, String message) {
        // Each call builds a new Dialog and replaces the field, so dismissDialog only reaches the
        // most recent one.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);

        TextView tvDialog = dialog.findViewById(R.id.text_dialog);
        tvDialog.setText(message);

        Button btnDialog = dialog.findViewById(R.id.btn_dialog);
        btnDialog.setOnClickListener(new DismissDialogClickListener(this));

        dialog.show();
    }

    /**
     * If the dialog is showing, dismiss it.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
