package app.notes.db;

import android.util.Log;

import app.data.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each operation is handed to a task on a shared thread pool. The caller blocks on the task's
 * Future, then reads back the value the task wrote into a field of this object. All calls of one
 * kind share a single field, so the methods are synchronized: no other call can overwrite it before
 * it is read back.
 */
public class NoteRepository {
    public static NoteRepository instance;
    public static ExecutorService executor;
    public NoteDatabaseHelper dbHelper;

    // Variables to temporarily store data from background operations
    public Note cornellNote;
    public Note simpleNote;
    public List<Note> cornellNotes = new ArrayList<>();
    public List<Note> simpleNotes = new ArrayList<>();
    public long lastInsertedCornellId = 0;
    public long lastInsertedSimpleId = 0;
    public int deletedSimpleCount = 0;
    public int deletedCornellCount = 0;
    public int updatedCornellCount = 0;
    public int updatedSimpleCount = 0;

    public NoteRepository() {
    }

    /**
     * The first call creates the instance and a pool of 10 threads; later calls return the same
     * objects. dbHelper is not set here and must be assigned before any operation runs.
     */
    public static synchronized NoteRepository getInstance() {
        if (instance == null) {
            synchronized (NoteRepository.class) {
                instance = new NoteRepository();
            }
        }

        if (executor == null) {
            executor = Executors.newFixedThreadPool(10);
        }
        return instance;
    }

    // Insert a new Cornell note
    public synchronized long insertCornellNote(Note note) throws InterruptedException, ExecutionException {
        // get() blocks until the task finishes. A Runnable's Future yields null on success, so the
        // log line runs only then. An exception inside the task surfaces here as
        // ExecutionException. If executor is null, nothing runs and the previous id is returned.
        if (executor != null && executor.submit(new InsertCornellNoteTask(this, note)).get() == null) {
            Log.e("BackProcessing", "addCornellData: TASK DONE");
        }

        return lastInsertedCornellId; // Return the last inserted note's ID
    }

    // Insert a new Simple note
    public synchronized long insertSimpleNote(Note note) throws InterruptedException, ExecutionException {
        if (executor != null && executor.submit(new InsertSimpleNoteTask(this, note)).get() == null) {
            Log.e("BackProcessing", "addSimpleNote: TASK DONE");
        }

        return lastInsertedSimpleId; // Return the last inserted note's ID
    }

    // Delete a Cornell note by ID
    public synchronized int deleteCornellNote(long id) throws InterruptedException, ExecutionException {
        if (executor != null && executor.submit(new DeleteCornellNoteTask(this, id)).get() == null) {
            Log.e("BackProcessing", "deleteCornellNote: TASK DONE");
        }

        // A result of 0 means no row matched this id.
        return deletedCornellCount;
    }

    // Update an existing Cornell note
    public synchronized int updateCornellNote(Note note) throws InterruptedException, ExecutionException {
        if (executor != null && executor.submit(new UpdateCornellNoteTask(this, note)).get() == null) {
            Log.e("BackProcessing", "editCornellNote: TASK DONE");
        }

        return updatedCornellCount;
    }

    // Update an existing simple note
    public synchronized long updateSimpleNote(Note note) throws InterruptedException, ExecutionException {
        // The return type is long, although the task writes an int count.
        if (executor != null && executor.submit(new UpdateSimpleNoteTask(this, note)).get() == null) {
            Log.e("BackProcessing", "editSimpleNote: TASK DONE");
        }

        return updatedSimpleCount;
    }

    // Retrieve all Cornell notes
    public synchronized List<Note> getAllCornellNotes() throws InterruptedException, ExecutionException {
        if (executor != null && executor.submit(new LoadCornellNotesTask(this)).get() == null) {
            Log.e("BackProcessing", "getAllCornellNotes: TASK DONE");
        }

        // Returns the list the task just built, which replaces any earlier list.
        return cornellNotes;
    }

    // Retrieve all Simple notes
    public synchronized List<Note> getAllSimpleNotes() throws InterruptedException, ExecutionException {
        if (executor != null && executor.submit(new LoadSimpleNotesTask(this)).get() == null) {
            Log.e("BackProcessing", "getAllSimpleNotes: TASK DONE");
        }

        return simpleNotes;
    }

    // Retrieve a specific Cornell note by ID
    public synchronized Note getCornellNote(long id) throws InterruptedException, ExecutionException {
        if (executor != null && executor.submit(new GetCornellNoteTask(this, id)).get() == null) {
            Log.e("BackProcessing", "getCornellNote: TASK DONE");
        }

        // Returns the note that GetCornellNoteTask stored during this call.
        return cornellNote;
    }

    // Retrieve a specific Simple note by ID
    public synchronized Note getSimpleNote(long id) throws InterruptedException, ExecutionException {
        if (executor != null && executor.submit(new GetSimpleNoteTask(this, id)).get() == null) {
            Log.e("BackProcessing", "getSimpleNote: TASK DONE");
        }

        return simpleNote;
    }
}
