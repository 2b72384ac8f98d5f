/*
 * Loads one Cornell note by id into the repository's cornellNote field; an id with no row sets
 * that field to null rather than keeping the previous note.
 */
package app.notes.db;

public final class GetCornellNoteTask implements Runnable {
    public final NoteRepository repository;
    public final long id;

    public GetCornellNoteTask(NoteRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        repository.cornellNote = repository.dbHelper.readCornellNote(id);
    }
}
