package app.notes.ui;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener
{

   public TtsInitListener(PdfExportFragment PdfExportFragment) {
      this.fragment=PdfExportFragment;
            }


   @Override
   public final void onInit(int it) {
      // -1 is TextToSpeech.ERROR, so the language is only set after a successful init.
      if (it != -1) {
         Locale locale = Locale.getDefault();
         fragment.textToSpeech.setLanguage(locale);
            }
            }


   public final PdfExportFragment fragment;

}
