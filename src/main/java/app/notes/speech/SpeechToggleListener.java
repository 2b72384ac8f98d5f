package app.notes.speech;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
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
            if (ContextCompat.checkSelfPermission(owner.activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                owner.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
            } else if (owner.checkDndAccess()) {
                // ringerChanged keeps the ringer from being switched to vibrate twice; it is set
                // even when audioManager is null.
                if (!owner.ringerChanged) {
                    AudioManager audioManager = owner.audioManager;
                    if (audioManager != null) {
                        owner.savedRingerMode = audioManager.getRingerMode();
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }

                    owner.ringerChanged = true;
                }

                owner.isListening = true;
                owner.recreateRecognizer();
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.statusText.setVisibility(View.VISIBLE);
                owner.progressBar.setIndeterminate(true);

                Intent recognizerParams = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                recognizerParams.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                recognizerParams.putExtra(
                        "android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS",
                        10000
                );
                owner.recognizerIntent = recognizerParams;
                // Only the exact string "en-us" maps to the device locale; any other code is
                // passed on as given.
                if (owner.languageCode.equals("en-us")) {
                    owner.recognizerIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
                } else {
                    owner.recognizerIntent.putExtra("android.speech.extra.LANGUAGE", owner.languageCode);
                }

                owner.recognizerIntent.putExtra("android.speech.extra.PROMPT", owner.activity.getString(R.string.need_to_speek));
                owner.speechRecognizer.startListening(owner.recognizerIntent);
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
