/*
 * Dialog button handler that cancels its own dialog; the single shared stateless INSTANCE can
 * serve any dialog that uses it.
 */
package app.notes.speech;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener { //CANCELS THE DIALOG
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    public CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
