/*
 * Click handler that closes whichever Dialog the given NoteDialog holds at the moment of the
 * click.
 */
package app.notes.db;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final NoteDialog noteDialog;

    public DismissDialogClickListener(NoteDialog noteDialog) {
        this.noteDialog = noteDialog;
    }

    @Override
    public final void onClick(View view) {
        noteDialog.dialog.dismiss();
    }
}
