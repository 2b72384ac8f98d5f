/*
 * Overwrites the simple_* columns of the simple_notes row matching note.id and stores the
 * affected-row count, 0 or 1, in updatedSimpleCount.
 */
package app.notes.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.data.Note;

public final class UpdateSimpleNoteTask implements Runnable {
    public final NoteRepository repository;
    public final Note note;

    public UpdateSimpleNoteTask(NoteRepository repository, Note note) {
        this.repository = repository;
        this.note = note;
    }

    @Override
    public final void run() {
        SQLiteDatabase writableDatabase = repository.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("simple_title", note.title);
        values.put("simple_content", note.summary);
        values.put("simple_date", note.date);
        values.put("simple_time", note.time);
        // Null fields on the Note are written as NULL, replacing what was stored, because
        // ContentValues keeps null values.
        repository.updatedSimpleCount = writableDatabase.update("simple_notes", values, "id=?", new String[]{String.valueOf(note.id)});
    }
}
