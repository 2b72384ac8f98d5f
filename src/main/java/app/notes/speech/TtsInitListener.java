package app.notes.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener //SETS UP TEXT TO SPEECH
{
    public final SimpleDetailFragment owner;

    public TtsInitListener(SimpleDetailFragment owner) {this.owner = owner;}

    @Override // CHECKS THE INIT STATUS OF TEXT TO SPEECH
    public final void onInit(int status){
        // Any status other than TextToSpeech.ERROR is treated as success and the language is
        // set.
        if(status != TextToSpeech.ERROR){ //NOT AN ERROR, THEREFORE WE CAN CONTINUE
            owner.tts.setLanguage(Locale.getDefault());
        }
    }
}
