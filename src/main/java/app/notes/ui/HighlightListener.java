/*
 * Begins reading the note details aloud paragraph by paragraph, with a highlight applied to the
 * text view. It resets the fragment's reading position, splits the details into chunks, paints a
 * white background span and then starts speaking. Progress continues through the fragment's
 * utterance listener and speakNext.
 */
package app.notes.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.apache.commons.text.WordUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class HighlightListener implements View.OnClickListener
{

   public HighlightListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      // Needs at least two characters of shown text before anything starts.
      if (fragment.detailsView != null && fragment.detailsView.getText() != null && !fragment.detailsView.getText().toString().equals("") && fragment.detailsView.getText().toString().length() >= 2) {



         // Restarting always begins from the first chunk.
         fragment.speechIndex = 0;
         fragment.highlightOffset=0;
         String detailsText = fragment.detailsText;

            // A single leading space moves the highlight start past it, so the span begins at
            // index 1.
            if (detailsText.startsWith(" ")) {
                  fragment.highlightOffset++;
               }
         // Wraps at 300 characters using the system line separator, so splitting on that separator
         // gives chunks. For example, 650 characters of short words yield at least three chunks.
         String wrapped = WordUtils.wrap(detailsText, 300);
            fragment.paragraphs = new ArrayList<>(Arrays.asList(wrapped.split(System.lineSeparator())));
            if (fragment.speechIndex >= fragment.paragraphs.size()) {
               fragment.detailsView.setText(fragment.detailsText);

            }

         if (fragment.spannableDetails!= null && !fragment.spannableDetails.equals("")) {
            // From the offset to the end of the text, so a text with one leading space gets the
            // span from index 1.
            fragment.spannableDetails.setSpan(new BackgroundColorSpan(Color.WHITE), fragment.highlightOffset, fragment.spannableDetails.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.detailsView.setText(fragment.spannableDetails, TextView.BufferType.SPANNABLE);
      }
         // Set before speakNext so the first utterance's callbacks already reach the listener.
         fragment.textToSpeech.setOnUtteranceProgressListener(fragment.utteranceListener);

         fragment.speakNext();
   }
   }


   public final PdfExportFragment fragment;

}
