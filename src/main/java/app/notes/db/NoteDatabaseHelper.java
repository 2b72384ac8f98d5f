/*
 * Opens the SQLite database "SimpleDB" at schema version 3, which holds two tables, CornellTable
 * and simple_notes, and reads single rows of either back as Notes. The repository's tasks take
 * their database handles from this helper. onCreate builds both tables on a fresh install;
 * onUpgrade creates them for older versions and copies rows from SimpleTable into one of them.
 */
package app.notes.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.data.Note;

public class NoteDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "SimpleDB";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new values on the
     * next open; onUpgrade acts only when the old version is below 3.
     */
    private static final int DATABASE_VERSION = 3;

    public NoteDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the CornellTable row with this id as a Note, or null if there is none. The getString
     * positions must follow the projection order: id, title, content, tags, notes, date, time.
     */
    public Note readCornellNote(long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query("CornellTable",
                new String[]{"id", "title", "content", "tags", "notes", "date", "time"},
                "id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        // When no row has this id, the cursor is closed and null is returned, which
        // GetCornellNoteTask stores in the repository.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        Note note = new Note(
                Long.parseLong(cursor.getString(0)),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6)
        );

        cursor.close();
        return note;
    }

    /**
     * Same lookup as readCornellNote against simple_notes; positions 0 to 4 follow the projection
     * id, simple_title, simple_content, simple_date, simple_time, and null is returned when no row
     * matches.
     */
    public Note readSimpleNote(long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query("simple_notes",
                new String[]{"id",
                        "simple_title",
                        "simple_content",
                        "simple_date",
                        "simple_time"},
                "id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        Note note = new Note(
                Long.parseLong(cursor.getString(0)),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4)
        );
        cursor.close();
        return note;
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("SimpleDatabaseHelper", "onCreate: ");
        // id INTEGER PRIMARY KEY aliases SQLite's rowid, so inserts that omit id get the next free
        // value.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS CornellTable (" +
                        "id INTEGER PRIMARY KEY," +
                        "title TEXT," +
                        "content TEXT," +
                        "tags TEXT," +
                        "notes TEXT," +
                        "date TEXT," +
                        "time TEXT " +
                        ")"
        );

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS simple_notes (" +
                        "id INTEGER PRIMARY KEY," +
                        "simple_title TEXT," +
                        "simple_content TEXT," +
                        "simple_date TEXT," +
                        "simple_time TEXT " +
                        ")"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        Log.e("SimpleDatabaseHelper", "onUpgrade: ");
        // Runs for any start version below 3, e.g. 1 to 3 or 2 to 3; an upgrade from 3 to a higher
        // version changes nothing here.
        if (oldV < 3) {
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS CornellTable (" +
                            "id INTEGER PRIMARY KEY," +
                            "title TEXT," +
                            "content TEXT," +
                            "tags TEXT," +
                            "notes TEXT," +
                            "date TEXT," +
                            "time TEXT " +
                            ")"
            );

            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS simple_notes (" +
                            "id INTEGER PRIMARY KEY," +
                            "simple_title TEXT," +
                            "simple_content TEXT," +
                            "simple_date TEXT," +
                            "simple_time TEXT " +
                            ")"
            );

            // SimpleTable rows are first copied as Cornell columns into CornellTable; only if that
            // statement throws is the simple_* column set copied into simple_notes instead. An
            // exception from this second copy is not caught and leaves onUpgrade.
            try {
                db.execSQL(
                        "INSERT INTO CornellTable(title,content,tags,notes,date,time)" +
                                " SELECT title,content,tags,notes,date,time FROM SimpleTable"
                );
            } catch (Exception e) {
                db.execSQL(
                        "INSERT INTO simple_notes(simple_title,simple_content,simple_date,simple_time)" +
                                " SELECT simple_title,simple_content,simple_date,simple_time FROM SimpleTable"
                );
            }
        }
    }
}
