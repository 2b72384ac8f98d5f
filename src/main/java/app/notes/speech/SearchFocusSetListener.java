package app.notes.speech;

import android.view.View;

public final class SearchFocusSetListener implements View.OnFocusChangeListener {
    public final EditNoteFragment owner;

    public SearchFocusSetListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Any focus change, gained or lost, sets appendToDetails; hasFocus is ignored.
        this.owner.appendToDetails = true;
    }
}
