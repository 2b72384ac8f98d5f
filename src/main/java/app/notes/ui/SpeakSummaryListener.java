/*
 * Reads the summary text view aloud, cutting off any speech already playing or queued because of
 * QUEUE_FLUSH.
 */
package app.notes.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class SpeakSummaryListener implements View.OnClickListener
{

   public SpeakSummaryListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      String text = fragment.summaryView.getText().toString();
      fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }


   public final PdfExportFragment fragment;

}
