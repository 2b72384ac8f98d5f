/*
 * Starts free-form speech recognition for the note summary in the default locale with a resource
 * prompt. Its result comes back to the fragment's onActivityResult as request code 103, matching
 * the summary code on the edit screen.
 */
package app.notes.ui;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.nornedor.voice.notepad.R;

import java.util.Locale;

public final class SummaryMicListener implements View.OnClickListener {

   public SummaryMicListener(AddNoteFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public final void onClick(View view) {


      Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

      // About 10 seconds of silence may end the input.
      intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 10000);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, fragment.activity.getString(R.string.need_to_speek));
      try {
         // Missing recognizer activities are caught here, so the tap leaves the screen unchanged.
         fragment.startActivityForResult(intent, 103);
      } catch (Exception e) {
         e.printStackTrace();

      }
   }


   public final AddNoteFragment fragment;

}
