/*
 * Writes a Note as a new CornellTable row on a worker thread and records the new row id in
 * lastInsertedCornellId for insertCornellNote to return.
 */
package app.notes.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.Note;

public final class InsertCornellNoteTask implements Runnable {
    public final NoteRepository repository;
    public final Note note;

    public InsertCornellNoteTask(NoteRepository repository, Note note) {
        this.repository = repository;
        this.note = note;
    }

    @Override
    public final void run() {
        SQLiteDatabase writableDatabase = repository.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", note.title);
        // Note.summary goes to column content and Note.description to column notes;
        // LoadCornellNotesTask reads them back with the same pairing.
        values.put("content", note.summary);
        values.put("tags", note.tags);
        values.put("notes", note.description);
        values.put("date", note.date);
        values.put("time", note.time);
        // No id is put, so SQLite assigns the INTEGER PRIMARY KEY itself; insert returns that row
        // id, or -1 if the row could not be written.
        long rowId = writableDatabase.insert("CornellTable", null, values);
        writableDatabase.close();
        repository.lastInsertedCornellId = rowId;
    }
}
