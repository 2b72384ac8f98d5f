package app.notes.speech;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.apache.commons.text.WordUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class HighlightReadListener implements View.OnClickListener //WHEN WORD IS READ, IT IS HIGHLIGHTED
{
    public final SimpleDetailFragment owner;

    public HighlightReadListener(SimpleDetailFragment owner) {
        this.owner = owner;
    }

    @Override //                  WHEN CLICK ON, READ SPECIFIC LINE AND HIGHLIGHT IT
    public final void onClick(View view)
    {
        TextView detailView = owner.detailView; //CURRENT TEXT VIEW
        // Needs at least two characters; the length test already rules out the empty string.
        if (detailView != null && detailView.getText() != null 
                && !owner.detailView.getText().toString().equals("")
                && owner.detailView.getText().toString().length() >= 2)
        {
            //START WRITING SPEECHFIELD AND OFFSETFILED PROPERTIES TO 0, TO START OVER WITH A NEW TEXT
            owner.speechIndex = 0;
            owner.speechOffset = 0;
            String text = owner.detailView.getText().toString();
            String space = " ";
            if (text.startsWith(space))
            { owner.speechOffset++; } //IN CASE TEXT BEGINS WITH SPACE, NEED TO HIGHLIGHT SPACE TOO SO SHIFT OFFSET

            //LINEWIDTH=300
            int LINEWIDTH = 300;

            String wrapStr = WordUtils.wrap(text, LINEWIDTH); //FIT TEXT RECORDED TO 300 CHAR/LINE
            // Splitting uses the platform line separator, so the wrapper must break lines with
            // that same separator.
            String seperator = System.lineSeparator();
            //TURNING STRINGS INTO LISTS, SPLITTING ON SEP
            ArrayList<String> lines = new ArrayList<>(Arrays.asList(wrapStr.split(seperator)));
            owner.lines = lines;
            // speechIndex was just set to 0, so this fires only when splitting yields no lines, as
            // with text made only of line breaks.
            if (owner.speechIndex >= lines.size()) //NO LINES LEFT, RESTORE THE TEXT
            { owner.detailView.setText(owner.noteText); }

            Spannable speech = owner.highlightText; //SPAN SPEECH
            if (speech != null && !speech.equals(""))
            {

                // A white background from speechOffset to the end clears earlier highlighting
                // before reading starts.
                speech.setSpan(new BackgroundColorSpan(Color.WHITE), owner.speechOffset, //WRITE START POSITION
                        owner.highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //APPLY SPANNED SPEECH
                owner.detailView.setText(owner.highlightText, TextView.BufferType.SPANNABLE);
            }

            // The listener is attached before the first line is spoken, so its progress callbacks
            // are received.
            owner.tts.setOnUtteranceProgressListener(owner.speechListener);
            owner.speakNextLine();
        }
    }
}
