package app.notes.db;

/**
 * Implementations report readiness through isReady and free what they hold in release.
 */
public interface NoteEditor {
    boolean isReady();

    void release();
}
