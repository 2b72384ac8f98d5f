/*
 * Deletes one CornellTable row by id on a worker thread and leaves the affected-row count, 0 or 1
 * since id is the primary key, in deletedCornellCount.
 */
package app.notes.db;

public final class DeleteCornellNoteTask implements Runnable {
    public final NoteRepository repository;
    public final long id;

    public DeleteCornellNoteTask(NoteRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        repository.deletedCornellCount = repository.dbHelper.getWritableDatabase().delete("CornellTable", "id=?", new String[]{String.valueOf(id)});
    }
}
