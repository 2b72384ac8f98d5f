/*
 * Click handler that reads the fragment's tagsView text aloud through the fragment's TextToSpeech
 * engine.
 */
package app.notes.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class SpeakTagsListener implements View.OnClickListener
{

   public SpeakTagsListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      // Speaks the text of tagsView. QUEUE_FLUSH drops any speech already playing or queued.
      String text = fragment.tagsView.getText().toString();
      // The null third argument passes no extra parameters; an empty tags field is still sent to
      // speak as an empty string.
      fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }


   public final PdfExportFragment fragment;

}
