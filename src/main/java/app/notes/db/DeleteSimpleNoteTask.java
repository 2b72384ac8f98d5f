/*
 * Deletes one simple_notes row by id on a worker thread; the affected-row count, 0 when no row
 * matches and at most 1 since id is the primary key, is both stored in deletedSimpleCount and
 * returned boxed as the Callable's result.
 */
package app.notes.db;

import java.util.concurrent.Callable;

public final class DeleteSimpleNoteTask implements Callable {
    public final NoteRepository repository;
    public final long id;

    public DeleteSimpleNoteTask(NoteRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return repository.deletedSimpleCount = repository.dbHelper.getWritableDatabase().delete("simple_notes", "id=?", new String[]{String.valueOf(id)});
    }
}
