/*
 * Dialog button listener that cancels its dialog and resets EditNoteFragment's speech language to
 * "en-us" and spinner entry 0, which SpeechToggleListener turns into the device's default locale.
 */
package app.notes.speech;

import android.content.DialogInterface;

public final class ResetLanguageClickListener implements DialogInterface.OnClickListener {
    public final EditNoteFragment owner;

    public ResetLanguageClickListener(EditNoteFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.languageCode = "en-us";
        owner.languageSpinner.setSelection(0);
    }
}
