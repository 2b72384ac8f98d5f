/*
 * Robolectric tests for read-aloud on the two note detail screens. Each test stores a note through
 * NoteRepository and opens it from its tab's list. It then presses a speaker icon and steps the
 * main looper so the engine's progress callbacks advance from paragraph to paragraph. The test
 * compares the spoken text list from ShadowTextToSpeech with the yellow BackgroundColorSpans on
 * the details view. Leaving the screen through the edit menu is expected to shut the engine down.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedor.voice.notepad.activities.MainActivity;

import app.data.Note;
import app.notes.db.NoteRepository;
import app.notes.speech.SimpleDetailFragment;
import app.notes.speech.NotesListFragment;
import app.notes.ui.NotesFragment;
import app.notes.ui.PdfExportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reading a note's details aloud paragraph by paragraph, each paragraph highlighted as it is spoken,
 * on the voice-note and the Cornell-note detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {
    /**
     * A fresh MainActivity is built for every test by setUp().
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        AppState.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The executor is null when no test code touched the repository. When it exists,
        // shutdownNow stops its threads so they do not outlive the test.
        if (NoteRepository.executor != null) {
            NoteRepository.executor.shutdownNow();
        }
    }

    /**
     * The two tabs use different list fragments, which hold their RecyclerView under different
     * field names. The method returns whatever fragment the row click put in the container.
     */
    private Fragment openFirstRow(int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = activity.fragmentManager.findFragmentById(R.id.container);
        RecyclerView rows = list instanceof NotesFragment
                ? ((NotesFragment) list).notesList : ((NotesListFragment) list).recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A RecyclerView outside a window binds no rows until it is measured and laid out. Without
        // these steps findViewHolderForAdapterPosition(0) returns null. The 1080 by 1920 size only
        // needs to fit a row.
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.fragmentManager.findFragmentById(R.id.container);
    }

    private SimpleDetailFragment openVoiceNote(String details) throws Exception {
        // The list is empty after setUp(), so this note becomes row 0.
        NoteRepository.getInstance().insertSimpleNote(new Note("Title", details, "2024/3/5", "09:00 AM"));
        return (SimpleDetailFragment) openFirstRow(R.id.nav_voice_notes);
    }

    /** The texts under the yellow highlight spans of the view, in text order. */
    private static List<String> highlighted(TextView view) {
        // The cast holds only while the details view keeps its text as a Spanned.
        Spanned text = (Spanned) view.getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        List<String> out = new ArrayList<>();
        for (BackgroundColorSpan span : spans) {
            // Spans of any other colour are not counted as the read-aloud highlight.
            if (span.getBackgroundColor() == Color.YELLOW) {
                out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            }
        }
        // getSpans gives no promised order, so the texts are sorted by where they first occur. A
        // text that appears twice sorts by its first occurrence.
        out.sort((a, b) -> Integer.compare(text.toString().indexOf(a), text.toString().indexOf(b)));
        return out;
    }

    /** Runs main-looper tasks one by one (the engine's progress callbacks) until n texts were spoken. */
    private static void speakUntil(ShadowTextToSpeech tts, int n) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cap of 50 tasks keeps a stalled engine from looping forever; the assertion then
        // reports the shortfall.
        for (int i = 0; i < 50 && tts.getSpokenTextList().size() < n; i++) {
            looper.runOneTask();
        }
        assertEquals(n, tts.getSpokenTextList().size());
    }

    @Test
    public void voiceNoteIsReadParagraphByParagraphWithTheHighlightFollowing() throws Exception {
        // The blank line and the trailing space-only line yield no paragraph, and a single newline
        // still splits. That leaves three paragraphs.
        SimpleDetailFragment details = openVoiceNote("Buy milk.\n\nCall the plumber.\nWater plants\n ");
        ShadowTextToSpeech tts = shadowOf(details.tts);

        activity.findViewById(R.id.iv_speak_details).performClick();
        // The first paragraph is spoken and highlighted straight from the click; later ones wait
        // for looper callbacks.
        assertEquals(Arrays.asList("Buy milk."), tts.getSpokenTextList());
        assertEquals(Arrays.asList("Buy milk."), highlighted(details.detailView));

        speakUntil(tts, 2);
        assertEquals("Call the plumber.", tts.getLastSpokenText());
        // Earlier highlights stay in place, so the spans accumulate rather than move.
        assertEquals(Arrays.asList("Buy milk.", "Call the plumber."), highlighted(details.detailView));

        // A full idle runs the remaining callbacks through the last paragraph.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Buy milk.", "Call the plumber.", "Water plants"), tts.getSpokenTextList());
        assertEquals(tts.getSpokenTextList(), highlighted(details.detailView));

        activity.findViewById(R.id.iv_speak_title).performClick();
        assertEquals("Title", tts.getLastSpokenText());
        // Leaving the screen's view releases its engine.
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tts.isShutdown());
    }

    @Test
    public void highlightStaysOnTheSpokenWordsForDictatedAndLongText() throws Exception {
        // Dictation starts every text with a space; a paragraph over 300 characters is read in
        // pieces broken at spaces.
        StringBuilder longParagraph = new StringBuilder();
        // "word0 " to "word9 " take 6 characters each and "word10 " to "word59 " take 7, so the
        // trimmed paragraph is 409 characters. Being over 300, it is spoken as two pieces, and the
        // test expects 4 utterances in all.
        for (int i = 0; i < 60; i++) {
            longParagraph.append("word").append(i).append(' ');
        }
        String text = " hello there\n\n" + longParagraph.toString().trim() + "\n and more";
        SimpleDetailFragment details = openVoiceNote(text);
        ShadowTextToSpeech tts = shadowOf(details.tts);

        activity.findViewById(R.id.iv_speak_details).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> spoken = tts.getSpokenTextList();
        assertEquals(4, spoken.size());
        // The leading space that dictation adds is dropped from what is spoken.
        assertEquals("hello there", spoken.get(0));
        assertEquals(spoken, highlighted(details.detailView));
        // Reading aloud only adds spans; the displayed text, leading spaces included, is
        // unchanged.
        assertEquals(text, details.detailView.getText().toString());
    }

    @Test
    public void cornellNoteDetailsAreReadParagraphByParagraphToo() throws Exception {
        // The fourth argument is the details text that iv_spk_details reads; title, summary and
        // tags come first.
        NoteRepository.getInstance().insertCornellNote(
                new Note("Physics", "Energy is conserved", "science", "Kinetic energy.\nPotential energy.\n ", "2024/3/5", "09:00 AM"));
        PdfExportFragment details = (PdfExportFragment) openFirstRow(R.id.nav_cornell_notes);
        ShadowTextToSpeech tts = shadowOf(details.textToSpeech);

        activity.findViewById(R.id.iv_spk_details).performClick();
        assertEquals(Arrays.asList("Kinetic energy."), highlighted(details.detailsView));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Kinetic energy.", "Potential energy."), tts.getSpokenTextList());
        assertEquals(tts.getSpokenTextList(), highlighted(details.detailsView));

        // The other speakers each read their own field.
        activity.findViewById(R.id.iv_spk_title).performClick();
        assertEquals("Physics", tts.getLastSpokenText());
        activity.findViewById(R.id.iv_spk_summary).performClick();
        assertEquals("Energy is conserved", tts.getLastSpokenText());
        activity.findViewById(R.id.iv_spk_tags).performClick();
        assertEquals("science", tts.getLastSpokenText());
        shadowOf(activity).clickMenuItem(R.id.edit);
        shadowOf(Looper.getMainLooper()).idle();
        // The Cornell screen's engine is released the same way as the voice-note screen's when
        // edit replaces it.
        assertTrue(tts.isShutdown());
    }
}
