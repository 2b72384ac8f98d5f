package app.notes.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener //SETS UP TEXT TO SPEECH
{
    public final SimpleDetailFragment owner;

    public TtsInitListener(SimpleDetailFragment owner) {this.owner = owner;}

    @Override // CHECKS THE INIT STATUS OF TEXT TO SPEECH
    public final void onInit(int status){
        SimpleDetailFragment owner = this.owner;
        // -1 is TextToSpeech.ERROR. Any other status is treated as success and the language is
        // set.
        if(status != -1){ //NOT AN ERROR, THEREFORE WE CAN CONTINUE
            owner.tts.setLanguage(Locale.getDefault());
        }
    }
}
