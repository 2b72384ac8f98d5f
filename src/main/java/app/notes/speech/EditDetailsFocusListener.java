/*
 * Focus listener that raises the owning EditNoteFragment's appendToDetails flag whenever the view
 * it is registered on changes focus.
 */
package app.notes.speech;

import android.view.View;

public final class EditDetailsFocusListener implements View.OnFocusChangeListener {
    public final EditNoteFragment owner;

    public EditDetailsFocusListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Any focus change, gained or lost, sets appendToDetails; hasFocus is ignored.
        this.owner.appendToDetails = true;
    }
}
