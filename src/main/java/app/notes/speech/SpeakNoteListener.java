package app.notes.speech;

import android.view.View;

public final class SpeakNoteListener implements View.OnClickListener { //SPEAK OUT THE NOTE
    public final SimpleDetailFragment owner;

    public SpeakNoteListener(SimpleDetailFragment owner) {
        this.owner = owner;
    }

    @Override  //SPEAKS THE TITLE TEXT
    public final void onClick(View view) {
        SimpleDetailFragment fragment = owner;
        String text = fragment.titleView.getText().toString(); //STORE TEXT
        // Queue mode 0 is QUEUE_FLUSH, so this interrupts anything already speaking or queued.
        fragment.tts.speak(text, 0, null);
    }
}
