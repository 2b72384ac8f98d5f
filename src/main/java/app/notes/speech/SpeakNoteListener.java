package app.notes.speech;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class SpeakNoteListener implements View.OnClickListener { //SPEAK OUT THE NOTE
    public final SimpleDetailFragment owner;

    public SpeakNoteListener(SimpleDetailFragment owner) {
        this.owner = owner;
    }

    @Override  //SPEAKS THE TITLE TEXT
    public final void onClick(View view) {
        String text = owner.titleView.getText().toString(); //STORE TEXT
        // QUEUE_FLUSH mode, so this interrupts anything already speaking or queued.
        owner.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
