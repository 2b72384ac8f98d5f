/*
 * Focus handler that clears the fragment's detailsFocused flag on every focus change of its view,
 * whether focus was gained or lost.
 */
package app.notes.speech;

import android.view.View;

public final class TitleFocusListener implements View.OnFocusChangeListener {
    public final SpeechNoteFragment fragment;

    public TitleFocusListener(SpeechNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        fragment.detailsFocused = false;
    }
}
