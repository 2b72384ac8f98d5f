/*
 * Starts and stops speech recognition when the mic toggle on EditNoteFragment changes. Checking it
 * needs RECORD_AUDIO and a true owner.checkDndAccess(); it then switches the ringer to vibrate,
 * builds a free-form recognizer Intent and starts owner.speechRecognizer. Unchecking, or a start
 * that cannot go ahead, ends in owner.stopSpeech().
 */
package app.notes.speech;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.nornedor.voice.notepad.R;

import java.util.Locale;

public final class SpeechToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditNoteFragment owner;

    public SpeechToggleListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            // Without PERMISSION_GRANTED, RECORD_AUDIO is requested with
            // request code 1, and the toggle is then unchecked below.
            if (ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                owner.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else if (owner.checkDndAccess()) {
                // ringerChanged makes the save happen once, so a second start cannot overwrite
                // savedRingerMode with the vibrate mode set here; the flag is set even when
                // audioManager is null.
                if (!owner.ringerChanged) {
                    AudioManager audioManager = owner.audioManager;
                    if (audioManager != null) {
                        owner.savedRingerMode = audioManager.getRingerMode();
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }

                    owner.ringerChanged = true;
                }

                owner.isListening = true;
                // A fresh recognizer is made before every session, ahead of the startListening
                // call below.
                owner.recreateRecognizer();
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.statusText.setVisibility(View.VISIBLE);
                owner.progressBar.setIndeterminate(true);

                Intent recognizerParams = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                recognizerParams.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Lets up to 10000 ms of silence pass before the recognizer treats input as
                // possibly complete.
                recognizerParams.putExtra(
                        RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS,
                        10000
                );
                owner.recognizerIntent = recognizerParams;
                // "en-us" is the reset value and here means the device locale tag, e.g. "fr-FR" on
                // a French device; any other code is passed through unchanged.
                if (owner.languageCode.equals("en-us")) {
                    owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
                } else {
                    owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, owner.languageCode);
                }

                owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, owner.activity.getString(R.string.need_to_speek));
                owner.speechRecognizer.startListening(owner.recognizerIntent);
                // Returning skips the uncheck below, so the toggle stays on while listening.
                return;
            }
            // Reached when listening did not start. setChecked(false) fires this listener again
            // with isChecked false, so stopSpeech also runs.
            owner.micCheckBox.setChecked(false);
        } else {
            owner.stopSpeech();
        }
    }
}
