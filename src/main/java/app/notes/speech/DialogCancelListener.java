/*
 * Dialog button listener that only cancels its dialog; one shared INSTANCE is enough because the
 * class keeps no state.
 */
package app.notes.speech;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
