/*
 * Reads every simple_notes row into a fresh list of Notes, highest id first, and publishes it to
 * the repository's simpleNotes field for getAllSimpleNotes to return.
 */
package app.notes.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.Note;

import java.util.ArrayList;

public final class LoadSimpleNotesTask implements Runnable {
    public final NoteRepository repository;

    public LoadSimpleNotesTask(NoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        ArrayList<Note> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = repository.dbHelper.getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM simple_notes ORDER BY id DESC", null);
        // An empty table makes moveToFirst return false, so the repository receives an empty list,
        // never null.
        if (cursor.moveToFirst()) {
            do {
                Note note = new Note();
                note.id = Long.parseLong(cursor.getString(cursor.getColumnIndex("id")));
                // Only the simple_* columns exist here, so tags and description are not set on
                // these Notes.
                note.title = cursor.getString(cursor.getColumnIndex("simple_title"));
                note.summary = cursor.getString(cursor.getColumnIndex("simple_content"));
                note.date = cursor.getString(cursor.getColumnIndex("simple_date"));
                note.time = cursor.getString(cursor.getColumnIndex("simple_time"));
                list.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        // A new list replaces the field on each run, so a list handed out by an earlier load is
        // not changed by a later one.
        repository.simpleNotes = list;
    }
}
