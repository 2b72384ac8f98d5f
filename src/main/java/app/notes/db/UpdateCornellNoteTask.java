/*
 * Overwrites every stored column of the CornellTable row whose id equals note.id with the note's
 * values and leaves the affected-row count in updatedCornellCount.
 */
package app.notes.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.Note;

public final class UpdateCornellNoteTask implements Runnable {
    public final NoteRepository repository;
    public final Note note;

    public UpdateCornellNoteTask(NoteRepository repository, Note note) {
        this.repository = repository;
        this.note = note;
    }

    @Override
    public final void run() {
        SQLiteDatabase writableDatabase = repository.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", note.title);
        values.put("content", note.summary);
        values.put("tags", note.tags);
        values.put("notes", note.description);
        values.put("date", note.date);
        values.put("time", note.time);
        // The count is 1 when the row exists and 0 when no row has that id; no row is inserted in
        // that case.
        repository.updatedCornellCount = writableDatabase.update("CornellTable", values, "id=?", new String[]{String.valueOf(note.id)});
        Log.e("BackProcessing", "editCornellNote: " + repository.updatedCornellCount);
    }
}
