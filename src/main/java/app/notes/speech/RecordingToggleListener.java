/*
 * Turns the microphone checkbox into the start and stop switch for dictation on the owning
 * fragment, whose public fields hold all the shared state. When checked, it first requires
 * record-audio permission and then notification-policy access, unchecking the box and returning if
 * either is missing. It then switches the ringer to vibrate once, builds a fresh recognizer and a
 * free-form recognition intent, and starts listening. Unchecking hands everything to the
 * fragment's reset, which restores the ringer and releases the recognizer.
 */
package app.notes.speech;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.nornedor.voice.notepad.R;

import java.util.Locale;

public final class RecordingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SpeechNoteFragment owner;

    public RecordingToggleListener(SpeechNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Start speech to text process
        if (isChecked) {
            if (ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is the value the fragment's onRequestPermissionsResult matches
                // before it retries listening.
                owner.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                // Since the box is currently checked, this call re-enters this listener with
                // isChecked false, so resetRecognitionUi runs before the return.
                owner.micCheckBox.setChecked(false);
                return;
            }
            if (!owner.checkDoNotDisturbAccess()) {
                owner.micCheckBox.setChecked(false);
                return;
            }
            // If recognition is unavailable nothing further happens and the box stays checked.
            if (SpeechRecognizer.isRecognitionAvailable(owner.activity)) {
                // The guard keeps a second start from saving vibrate as the mode to restore later.
                if (!owner.ringerSilenced) {
                    if (owner.audioManager != null) {
                        owner.savedRingerMode = owner.audioManager.getRingerMode();
                        owner.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                    owner.ringerSilenced = true;
                }

                owner.isListening = true;
                // createRecognizer destroys any earlier instance first, so each start gets a new
                // recognizer bound to the fragment's callbacks.
                owner.createRecognizer();
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.statusText.setVisibility(View.VISIBLE);
                owner.progressBar.setIndeterminate(true);
                owner.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Ten seconds of silence may pass before the recognizer treats the utterance as
                // possibly complete.
                owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 10000);

                // "en-us" is the default code for the English entry, and for it the device's
                // default locale tag is sent instead of a fixed code.
                if (owner.languageCode.equals("en-us")) {
                    owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
                } else {
                    owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, owner.languageCode);
                }
                owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        owner.activity.getString(R.string.need_to_speek));

                owner.recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
                owner.recognizer.startListening(owner.recognizerIntent);
            }
        }

        // Stop speech to text process
        else {
            owner.resetRecognitionUi();
        }

    }
}
