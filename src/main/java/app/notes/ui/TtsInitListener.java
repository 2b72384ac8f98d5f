/*
 * Handles the text-to-speech engine's init callback by setting the default locale on the engine.
 * The fragment's textToSpeech field must already be assigned when the callback runs.
 */
package app.notes.ui;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener
{

   public TtsInitListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onInit(int status) {
      // The language is only set after a successful init.
      if (status != TextToSpeech.ERROR) {
         fragment.textToSpeech.setLanguage(Locale.getDefault());
            }
            }


   public final PdfExportFragment fragment;

}
