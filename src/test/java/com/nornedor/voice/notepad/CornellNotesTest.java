/*
 * Robolectric tests that use MainActivity as a user would. The private helpers find the fragment
 * in R.id.container after flushing the main looper, type into and click its views, press menu
 * items, and read rows from the notes RecyclerView after laying it out by hand. Each test starts
 * from AppState.reset with ads off, and notes travel from add to list to details while the stored
 * rows are read straight from NoteRepository.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedor.voice.notepad.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.Note;
import app.notes.db.AdConfig;
import app.notes.db.NoteRepository;
import app.notes.ui.AddNoteFragment;
import app.notes.ui.EditNoteFragment;
import app.notes.ui.NotesFragment;
import app.notes.ui.PdfExportFragment;

/** Cornell notes through MainActivity: add, list, details, edit, delete, share, back, mic results. */
@RunWith(RobolectricTestRunner.class)
public class CornellNotesTest {
    private MainActivity activity;

    @Before
    public void start() {
        AppState.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void stop() {
        // The check covers tests that never created the pool; shutdownNow stops the threads of any
        // that did.
        if (NoteRepository.executor != null) {
            NoteRepository.executor.shutdownNow();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so fragment transactions committed by the last action have run before the
     * container is read.
     */
    private Fragment screen() {
        idle();
        return activity.fragmentManager.findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) screen().requireView().findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) screen().requireView().findViewById(id)).setText(value);
    }

    /**
     * Idles after the click because its effects, such as a fragment change or a dialog, run on the
     * main looper.
     */
    private void click(int id) {
        screen().requireView().findViewById(id).performClick();
        idle();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private AddNoteFragment openAdd() {
        assertTrue(screen() instanceof NotesFragment);
        click(R.id.add_fab);
        return (AddNoteFragment) screen();
    }

    /**
     * Starts from the notes list and leaves through the save menu item, so after a successful save
     * the list is on screen again.
     */
    private void addNote(String title, String tags, String details, String summary) {
        openAdd();
        type(R.id.edt_title_add, title);
        type(R.id.edt_tags_add, tags);
        type(R.id.edt_details_add, details);
        type(R.id.edt_summary_add, summary);
        menu(R.id.save);
    }

    private List<Note> stored() throws Exception {
        return NoteRepository.getInstance().getAllCornellNotes();
    }

    private RecyclerView list() {
        RecyclerView rv = screen().requireView().findViewById(R.id.rv_allNotesList);
        // RecyclerView creates view holders only after measure and layout; a fixed 1080 by 1920
        // size leaves room for the few rows these tests add.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private String row(int position, int id) {
        View item = list().findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private PdfExportFragment openFirstNote() {
        // Clicking the first row, which holds the newest note, opens its details as a
        // PdfExportFragment.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        return (PdfExportFragment) screen();
    }

    @Test
    public void addRefusesBlankTitleThenSaves() throws Exception {
        AddNoteFragment add = openAdd();
        // Only the summary is filled, so the save must be refused for the blank title.
        type(R.id.edt_summary_add, "orphan summary");
        menu(R.id.save);
        assertEquals(activity.getString(R.string.title_not_blank), ShadowToast.getTextOfLatestToast());
        // The refusal both shows a toast and sets the error on the title field, and the editor
        // stays open with nothing stored.
        assertEquals(activity.getString(R.string.title_not_blank), add.titleInput.getError());
        assertTrue(screen() instanceof AddNoteFragment);
        assertTrue(stored().isEmpty());

        type(R.id.edt_title_add, "Lecture 1");
        menu(R.id.save);
        assertEquals(activity.getString(R.string.note_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof NotesFragment);
        assertEquals(1, stored().size());
        assertEquals("Lecture 1", row(0, R.id.nTitle));
        // The empty-list text is hidden once a note exists.
        assertEquals(View.GONE, screen().requireView().findViewById(R.id.noItemText).getVisibility());
    }

    @Test
    public void listShowsNewestFirst() {
        addNote("older", "", "", "");
        addNote("newer", "", "", "");
        assertEquals(2, list().getAdapter().getItemCount());
        // Newest first: the second note added takes position 0.
        assertEquals("newer", row(0, R.id.nTitle));
        assertEquals("older", row(1, R.id.nTitle));
        // Date and time are filled by the save, not typed by the user.
        assertFalse(row(0, R.id.nDate).isEmpty());
        assertFalse(row(0, R.id.nTime).isEmpty());
    }

    @Test
    public void detailsShowEachFieldInItsPlace() {
        // The arguments are title, tags, details and summary, given as distinct letters so a
        // swapped field shows up.
        addNote("T", "G", "D", "S");
        openFirstNote();
        assertEquals("T", text(R.id.tv_noteTitle));
        assertEquals("G", text(R.id.tv_tag));
        assertEquals("D", text(R.id.tv_notes));
        assertEquals("S", text(R.id.tv_noteDesc));
    }

    @Test
    public void editSavesChanges() throws Exception {
        addNote("T", "G", "D", "S");
        openFirstNote();
        menu(R.id.edit);
        assertTrue(screen() instanceof EditNoteFragment);
        // The editor opens prefilled with the stored details and summary.
        assertEquals("D", text(R.id.ledt_details_edit));
        assertEquals("S", text(R.id.ledt_summary_edit));
        type(R.id.ledt_title_edit, "T2");
        type(R.id.ledt_summary_edit, "S2");
        menu(R.id.save);

        assertEquals(activity.getString(R.string.note_updated), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof PdfExportFragment);
        assertEquals("T2", text(R.id.tv_noteTitle));
        assertEquals("S2", text(R.id.tv_noteDesc));
        // Details was not edited and keeps its value.
        assertEquals("D", text(R.id.tv_notes));
        Note note = stored().get(0);
        // The edit updates the row in place rather than adding a second one.
        assertEquals(1, stored().size());
        assertEquals("T2", note.title);
        assertEquals("S2", note.summary);
    }

    @Test
    public void deleteOnlyAfterConfirm() throws Exception {
        addNote("T", "G", "D", "S");
        openFirstNote();
        // On the details screen, add_fab opens the delete confirmation dialog.
        click(R.id.add_fab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and keeps the note.
        dialog.findViewById(R.id.btn_dia_del_no).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, stored().size());

        click(R.id.add_fab);
        dialog = ShadowDialog.getLatestDialog();
        // Yes deletes, shows a toast, returns to the list and shows the empty-list text.
        dialog.findViewById(R.id.btn_dia_del_yes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.note_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        assertTrue(screen() instanceof NotesFragment);
        assertEquals(View.VISIBLE, screen().requireView().findViewById(R.id.noItemText).getVisibility());
    }

    @Test
    public void shareTextHoldsTheFields() {
        addNote("T", "G", "D", "S");
        openFirstNote();
        menu(R.id.send);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The (?s) flag lets .* span the share text's leading lines; the fields must end the text
        // in this order, and the space after Details is optional.
        assertTrue(shared, shared.matches("(?s).*\nTitle: T\nTags: G\nDetails: ?D\nSummary: S$"));
    }

    @Test
    public void backOnEditorSavesTheNote() throws Exception {
        openAdd();
        type(R.id.edt_title_add, "by back");
        type(R.id.edt_details_add, "D");
        // Back on the add screen saves what was typed instead of discarding it.
        activity.onBackPressed();
        assertTrue(screen() instanceof NotesFragment);
        assertEquals("by back", stored().get(0).title);
        assertEquals("D", stored().get(0).description);
    }

    /** With ads on, back saves once whichever network branch it takes (no ad ever loads here). */
    @Test
    public void backOnEditorSavesUnderEachAdBranch() throws Exception {
        // Turns ads on as for a store install before the network branches are varied.
        AppState.storeInstall();
        AdConfig.facebookEnabled = false;
        backSaves(1); // Audience Network off
        AdConfig.facebookEnabled = true;
        backSaves(2); // Audience Network on, its interstitial failed to load
        AdConfig.adMobEnabled = true;
        // A launch count of 2 is above the reset threshold of 1, which switches to the AdMob
        // branch.
        AdConfig.appLaunchCount = 2;
        backSaves(3); // AdMob, no interstitial loaded
    }

    /**
     * Notes accumulate across calls, so expected is the running total, and a doubled or missed
     * save breaks the count.
     */
    private void backSaves(int expected) throws Exception {
        openAdd();
        type(R.id.edt_title_add, "note " + expected);
        activity.onBackPressed();
        assertTrue(screen() instanceof NotesFragment);
        assertEquals(expected, stored().size());
    }

    /** With neither ad network on, save and discard in both editors still save and leave. */
    @Test
    public void saveAndDiscardWithNoAdNetwork() throws Exception {
        // Reset leaves AdMob off, so turning Audience Network off as well leaves no ad network at
        // all.
        AdConfig.facebookEnabled = false;
        addNote("T", "G", "D", "S");
        assertTrue(screen() instanceof NotesFragment);
        openAdd();
        // Discard on the add screen returns to the list without storing a second note.
        menu(R.id.discard);
        assertTrue(screen() instanceof NotesFragment);

        openFirstNote();
        menu(R.id.edit);
        type(R.id.ledt_title_edit, "T2");
        menu(R.id.save);
        assertTrue(screen() instanceof PdfExportFragment);
        menu(R.id.edit);
        // Discard in the editor returns to the details screen and keeps the saved T2.
        menu(R.id.discard);
        assertTrue(screen() instanceof PdfExportFragment);
        assertEquals("T2", stored().get(0).title);
        assertEquals(1, stored().size());
    }

    @Test
    public void micResultsFillTheirFields() {
        AddNoteFragment add = openAdd();
        // Parallel arrays: each mic button pairs with the word its recognizer result carries.
        int[] mics = {R.id.iv_title_mic_add, R.id.iv_tags_mic_add, R.id.iv_details_mic_add, R.id.iv_summary_mic_add};
        String[] words = {"title", "tags", "details", "summary"};
        for (int i = 0; i < mics.length; i++) {
            click(mics[i]);
            Intent asked = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
            // Only the first recognizer candidate is used; the second is there to show it is
            // ignored.
            Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                    new ArrayList<>(Arrays.asList(words[i], "ignored")));
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, heard);
            idle();
        }
        // A cancelled recognizer leaves the field as it was.
        click(R.id.iv_title_mic_add);
        // A cancelled result carries no data intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();

        // Each recognized word is appended after a space to the empty field, giving " title" and
        // so on.
        assertEquals(" title", add.titleInput.getText().toString());
        assertEquals(" tags", add.tagsInput.getText().toString());
        assertEquals(" details", add.detailsInput.getText().toString());
        assertEquals(" summary", add.summaryInput.getText().toString());
    }
}
