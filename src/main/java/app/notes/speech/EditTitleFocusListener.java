/*
 * Clears the owning EditNoteFragment's appendToDetails flag on any focus change; with the details
 * listener, whichever of the two fired last decides the flag's value.
 */
package app.notes.speech;

import android.view.View;

public final class EditTitleFocusListener implements View.OnFocusChangeListener {
    public final EditNoteFragment owner;

    public EditTitleFocusListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Any focus change, gained or lost, clears appendToDetails; hasFocus is ignored.
        owner.appendToDetails = false;
    }
}
