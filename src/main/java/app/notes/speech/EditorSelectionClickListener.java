package app.notes.speech;

import android.view.View;

/**
 * Holds the fragment only to reach its details editor; a click changes no state.
 */
public final class EditorSelectionClickListener implements View.OnClickListener {
    public final EditNoteFragment owner;

    public EditorSelectionClickListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Reads the cursor position; the value is not used.
        owner.detailsEdit.getSelectionStart();
    }
}
