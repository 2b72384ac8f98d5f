/*
 * Checks the note repository against a Robolectric SQLite database: rows are inserted, read,
 * listed, updated and deleted in the Cornell and simple-note tables. It also checks that a
 * database written at version 2, with a single SimpleTable, comes up at version 3 with its row in
 * the matching table. Before each test, start clears the repository's static instance and executor
 * and gives the new repository its own helper. After each test, stop closes that helper and shuts
 * the executor down. Lists come back newest first, so index 0 holds the second insert.
 */
package app.notes.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.data.Note;

/** Both tables through NoteRepository, and the upgrade of a version-2 SimpleDB. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * Robolectric's application; the database files live under its database path.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private NoteRepository repository;

    @Before
    public void start() {
        // Clearing both statics makes getInstance build a fresh repository, so no test gets the
        // object or pool left by an earlier one.
        NoteRepository.instance = null;
        NoteRepository.executor = null;
        repository = NoteRepository.getInstance();
        // The helper opens its file only on first use, so an upgrade test can still write a
        // version-2 file after this line and have the first query upgrade it.
        repository.dbHelper = new NoteDatabaseHelper(context);
    }

    @After
    public void stop() {
        // Closing the helper and stopping the pool after each test leaves nothing open for the
        // next one.
        repository.dbHelper.close();
        NoteRepository.executor.shutdownNow();
    }

    @Test
    public void cornellTableKeepsEveryField() throws Exception {
        long first = repository.insertCornellNote(new Note("T1", "S1", "G1", "D1", "2024/3/5", "09:07 PM"));
        long second = repository.insertCornellNote(new Note("T2", "S2", "G2", "D2", "2024/3/6", "10:00 AM"));
        // Insert returns the new row id, which SQLite gives out as positive and rising on plain
        // inserts.
        assertTrue(first > 0 && second > first);

        Note read = repository.getCornellNote(first);
        assertEquals(first, read.id);
        assertEquals("T1", read.title);
        assertEquals("S1", read.summary);
        assertEquals("G1", read.tags);
        assertEquals("D1", read.description);
        assertEquals("2024/3/5", read.date);
        assertEquals("09:07 PM", read.time);

        List<Note> all = repository.getAllCornellNotes();
        assertEquals(2, all.size());
        // Newest first: the row inserted second is at index 0.
        assertEquals(second, all.get(0).id);
        assertEquals("S2", all.get(0).summary);
        assertEquals("D2", all.get(0).description);
        assertEquals("G2", all.get(0).tags);
        assertEquals("10:00 AM", all.get(0).time);

        // Update returns the number of rows changed: 1 for the existing id, 0 for id 999, which
        // was never inserted.
        assertEquals(1, repository.updateCornellNote(new Note(first, "T1b", "S1b", "G1b", "D1b", "d", "t")));
        assertEquals(0, repository.updateCornellNote(new Note(999, "x", "x", "x", "x", "x", "x")));
        read = repository.getCornellNote(first);
        assertEquals("T1b", read.title);
        assertEquals("S1b", read.summary);
        assertEquals("D1b", read.description);

        // A second delete of the same id changes nothing and returns 0; reading a missing id gives
        // null rather than throwing.
        assertEquals(1, repository.deleteCornellNote(first));
        assertEquals(0, repository.deleteCornellNote(first));
        assertNull(repository.getCornellNote(first));
        assertEquals(1, repository.getAllCornellNotes().size());
    }

    @Test
    public void simpleNotesTableKeepsEveryField() throws Exception {
        // The four-field Note has no tags or description; the spoken text goes into summary.
        long first = repository.insertSimpleNote(new Note("V1", "spoken 1", "2024/3/5", "09:07 PM"));
        long second = repository.insertSimpleNote(new Note("V2", "spoken 2", "2024/3/6", "10:00 AM"));
        assertTrue(first > 0 && second > first);

        Note read = repository.getSimpleNote(first);
        assertEquals(first, read.id);
        assertEquals("V1", read.title);
        assertEquals("spoken 1", read.summary);
        assertEquals("2024/3/5", read.date);
        assertEquals("09:07 PM", read.time);

        List<Note> all = repository.getAllSimpleNotes();
        assertEquals(2, all.size());
        assertEquals("V2", all.get(0).title);
        assertEquals("spoken 2", all.get(0).summary);

        assertEquals(1, repository.updateSimpleNote(new Note(first, "V1b", "spoken 1b", "d", "t")));
        assertEquals(0, repository.updateSimpleNote(new Note(999, "x", "x", "x", "x")));
        assertEquals("spoken 1b", repository.getSimpleNote(first).summary);

        // Deleting goes through the task on the shared pool, as the voice-note delete does.
        assertEquals(1, NoteRepository.executor.submit(new DeleteSimpleNoteTask(repository, first)).get());
        // The task runs on the repository's executor, and get() yields its result: the count of
        // deleted rows, 1 and then 0.
        assertEquals(0, NoteRepository.executor.submit(new DeleteSimpleNoteTask(repository, first)).get());
        assertNull(repository.getSimpleNote(first));
        assertEquals(1, repository.getAllSimpleNotes().size());
        // The two tables are apart.
        assertTrue(repository.getAllCornellNotes().isEmpty());
    }

    /** Writes a version-2 SimpleDB whose SimpleTable has the given columns, and one row. */
    private void version2Database(String columns, String values) {
        // The databases directory may not exist yet, because no helper has opened a file at this
        // point.
        context.getDatabasePath("SimpleDB").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("SimpleDB"), null);
        // The same column list serves the CREATE and the INSERT, and id fills itself as the
        // primary key.
        old.execSQL("CREATE TABLE SimpleTable (id INTEGER PRIMARY KEY," + columns + ")");
        old.execSQL("INSERT INTO SimpleTable(" + columns + ") VALUES (" + values + ")");
        // Stamping version 2 makes the helper run its upgrade when it first opens the file.
        old.setVersion(2);
        old.close();
    }

    @Test
    public void upgradeMovesCornellRowsOfSimpleTable() throws Exception {
        // Cornell-shaped row: the asserts below show content arriving as summary and notes as
        // description.
        version2Database("title,content,tags,notes,date,time", "'Old','Sum','Tag','Det','2020/1/2','08:00 AM'");

        List<Note> notes = repository.getAllCornellNotes();
        assertEquals(1, notes.size());
        Note note = notes.get(0);
        assertEquals("Old", note.title);
        assertEquals("Sum", note.summary);
        assertEquals("Tag", note.tags);
        assertEquals("Det", note.description);
        assertEquals("2020/1/2", note.date);
        assertEquals("08:00 AM", note.time);
        assertTrue(repository.getAllSimpleNotes().isEmpty());
        // After the first query the file reports version 3, so the upgrade ran.
        assertEquals(3, repository.dbHelper.getReadableDatabase().getVersion());
    }

    @Test
    public void upgradeMovesSimpleRowsOfSimpleTable() throws Exception {
        // The simple_-prefixed columns mark a voice-note row, which ends up in the simple-note
        // table.
        version2Database("simple_title,simple_content,simple_date,simple_time", "'Voice','Spoken','2020/1/2','08:00 AM'");

        List<Note> notes = repository.getAllSimpleNotes();
        assertEquals(1, notes.size());
        assertEquals("Voice", notes.get(0).title);
        assertEquals("Spoken", notes.get(0).summary);
        assertEquals("2020/1/2", notes.get(0).date);
        assertEquals("08:00 AM", notes.get(0).time);
        // The two tables are apart.
        assertTrue(repository.getAllCornellNotes().isEmpty());
    }
}
