package app.notes.speech;

import android.view.View;

/**
 * Holds the fragment only to reach its title editor; a click changes no state.
 */
public final class SecondarySelectionClickListener implements View.OnClickListener {
    public final EditNoteFragment owner;

    public SecondarySelectionClickListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Reads the cursor position; the value is not used.
        owner.titleEdit.getSelectionStart();
    }
}
