/*
 * Loads one simple note by id into the repository's simpleNote field; an id with no row sets that
 * field to null rather than keeping the previous note.
 */
package app.notes.db;

public final class GetSimpleNoteTask implements Runnable {
    public final NoteRepository repository;
    public final long id;

    public GetSimpleNoteTask(NoteRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        repository.simpleNote = repository.dbHelper.readSimpleNote(id);
    }
}
