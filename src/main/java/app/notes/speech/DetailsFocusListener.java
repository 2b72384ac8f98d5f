/*
 * Marks the fragment's details as focused on every focus change, whether the view gains or loses
 * focus.
 */
package app.notes.speech;

import android.view.View;

public final class DetailsFocusListener implements View.OnFocusChangeListener {
    public final SpeechNoteFragment fragment;

    public DetailsFocusListener(SpeechNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.fragment.detailsFocused = true;
    }
}
