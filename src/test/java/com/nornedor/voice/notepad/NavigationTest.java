/*
 * Drives MainActivity under Robolectric through its bottom navigation and back button. After each
 * step the tests check which fragment is in the container, the name of the back stack's top entry,
 * the selected tab and the title. Every action is followed by idling the main looper, so fragment
 * transactions and posted work have run before anything is asserted. Each test starts from
 * AppState.reset().
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedor.voice.notepad.activities.MainActivity;

import app.about.AboutFragment;
import app.data.Note;
import app.notes.db.NoteDatabaseHelper;
import app.notes.db.NoteRepository;
import app.notes.speech.NotesListFragment;
import app.notes.ui.NotesFragment;
import app.notes.ui.PdfExportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bottom navigation, back from a detail screen, and the exit dialog on the Cornell notes list. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void reset() {
        // Runs before each test, so every launch starts from the same AppState.
        AppState.reset();
    }

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup leaves work queued on the main looper; idling runs it so the first fragment is in
        // place.
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment onScreen(MainActivity main) {
        return main.fragmentManager.findFragmentById(R.id.container);
    }

    private static String topEntry(MainActivity main) {
        FragmentManager fm = main.fragmentManager;
        // Entries are named after the fragment class, as the assertions on this name show.
        return fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
    }

    private static void selectTab(MainActivity main, int itemId) {
        // Setting the selected item runs the same handler a tap would.
        main.bottomNavigation.setSelectedItemId(itemId);
        idle();
    }

    @Test
    public void tabsOpenTheirScreensAndBackKeepsTheSelectionInStep() {
        MainActivity main = launch();
        assertTrue(onScreen(main) instanceof NotesFragment);
        assertEquals(R.id.nav_cornell_notes, main.bottomNavigation.getSelectedItemId());

        selectTab(main, R.id.nav_voice_notes);
        assertTrue(onScreen(main) instanceof NotesListFragment);
        assertEquals(NotesListFragment.class.getName(), topEntry(main));

        selectTab(main, R.id.nav_about);
        assertTrue(onScreen(main) instanceof AboutFragment);
        assertEquals(AboutFragment.class.getName(), topEntry(main));
        assertEquals(main.getString(R.string.about_us), main.getTitle().toString());

        // Back returns to the previous tab's screen, and the bottom navigation follows the back
        // stack.
        main.onBackPressed();
        idle();
        assertTrue(onScreen(main) instanceof NotesListFragment);
        assertEquals(R.id.nav_voice_notes, main.bottomNavigation.getSelectedItemId());
        main.onBackPressed();
        idle();
        assertTrue(onScreen(main) instanceof NotesFragment);
        assertEquals(R.id.nav_cornell_notes, main.bottomNavigation.getSelectedItemId());

        selectTab(main, R.id.nav_voice_notes);
        selectTab(main, R.id.nav_cornell_notes);
        assertTrue(onScreen(main) instanceof NotesFragment);
        assertEquals(NotesFragment.class.getName(), topEntry(main));
        // Launch leaves 1 entry; voice and about bring it to 3; two backs bring it to 1; voice and
        // then Cornell bring it to 3 again. Reselecting Cornell therefore pushes a new entry
        // rather than popping back.
        assertEquals(3, main.fragmentManager.getBackStackEntryCount());
    }

    @Test
    public void backFromCornellDetailsReturnsToTheList() throws Exception {
        NoteRepository repository = NoteRepository.getInstance();
        // Points the shared repository at a database of the test application before inserting, so
        // the launched activity lists this note.
        repository.dbHelper = new NoteDatabaseHelper(RuntimeEnvironment.getApplication());
        repository.insertCornellNote(new Note("Groceries", "buy food", "home", "milk, eggs",
                "01/02/2024", "10:00"));
        MainActivity main = launch();

        RecyclerView list = ((NotesFragment) onScreen(main)).notesList;
        // Clicking the first row opens that note's details screen.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(onScreen(main) instanceof PdfExportFragment);
        assertEquals(main.getString(R.string.note_details), main.getTitle().toString());

        main.onBackPressed();
        idle();
        NotesFragment notes = (NotesFragment) onScreen(main);
        // Back popped only the details entry, leaving the list's single entry with the note still
        // shown.
        assertEquals(1, main.fragmentManager.getBackStackEntryCount());
        assertEquals(1, notes.notesList.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.cornell_notes), main.getTitle().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnTheNotesListAsksBeforeExiting() {
        MainActivity main = launch();

        // On the Cornell notes list, back shows the exit dialog instead of finishing.
        main.onBackPressed();
        idle();
        assertTrue(main.dialog.isShowing());
        assertTrue(onScreen(main) instanceof NotesFragment);
        // "No" closes the dialog and keeps the activity on the same screen.
        main.dialog.findViewById(R.id.btn_dia_exi_no).performClick();
        idle();
        assertFalse(main.dialog.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(onScreen(main) instanceof NotesFragment);

        main.onBackPressed();
        idle();
        assertTrue(main.dialog.isShowing());
        // "Yes" finishes the activity straight away, with no looper idle needed before the check.
        main.dialog.findViewById(R.id.btn_dia_exi_yes).performClick();
        assertTrue(main.isFinishing());
    }
}
