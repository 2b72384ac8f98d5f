/*
 * Writes a Note as a new simple_notes row on a worker thread and records the new row id in
 * lastInsertedSimpleId for insertSimpleNote to return.
 */
package app.notes.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.Note;

public final class InsertSimpleNoteTask implements Runnable {
    public final NoteRepository repository;
    public final Note note;

    public InsertSimpleNoteTask(NoteRepository repository, Note note) {
        this.repository = repository;
        this.note = note;
    }

    @Override
    public final void run() {
        SQLiteDatabase writableDatabase = repository.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only title, summary, date and time are stored; the table has no columns for tags or
        // description.
        values.put("simple_title", note.title);
        values.put("simple_content", note.summary);
        values.put("simple_date", note.date);
        values.put("simple_time", note.time);
        // No id is put, so SQLite assigns the INTEGER PRIMARY KEY itself; insert returns that row
        // id, or -1 if the row could not be written.
        long rowId = writableDatabase.insert("simple_notes", null, values);
        writableDatabase.close();
        repository.lastInsertedSimpleId = rowId;
    }
}
