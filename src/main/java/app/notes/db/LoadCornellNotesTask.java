/*
 * Reads every CornellTable row into a fresh list of Notes, highest id first, and publishes it to
 * the repository's cornellNotes field for getAllCornellNotes to return.
 */
package app.notes.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.Note;

import java.util.ArrayList;

public final class LoadCornellNotesTask implements Runnable {
    public final NoteRepository repository;

    public LoadCornellNotesTask(NoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        ArrayList<Note> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = repository.dbHelper.getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM CornellTable ORDER BY id DESC", null);
        // An empty table makes moveToFirst return false, so the repository receives an empty list,
        // never null.
        if (cursor.moveToFirst()) {
            do {
                Note note = new Note();
                // The id is read as text and parsed; an INTEGER PRIMARY KEY column never holds
                // NULL, so each row has a number to parse.
                note.id = Long.parseLong(cursor.getString(cursor.getColumnIndex("id")));
                note.title = cursor.getString(cursor.getColumnIndex("title"));
                note.tags = cursor.getString(cursor.getColumnIndex("tags"));
                note.description = cursor.getString(cursor.getColumnIndex("notes"));
                note.summary = cursor.getString(cursor.getColumnIndex("content"));
                note.date = cursor.getString(cursor.getColumnIndex("date"));
                note.time = cursor.getString(cursor.getColumnIndex("time"));
                list.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        // A new list replaces the field on each run, so a list handed out by an earlier load is
        // not changed by a later one.
        repository.cornellNotes = list;
    }
}
