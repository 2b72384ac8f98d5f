/*
 * Speaks the current title text, and QUEUE_FLUSH drops whatever the engine was still saying.
 */
package app.notes.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class SpeakTitleListener implements View.OnClickListener
{

   public SpeakTitleListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      String text = fragment.titleView.getText().toString();
      fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }


   public final PdfExportFragment fragment;

}
