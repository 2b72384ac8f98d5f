package app.notes.db;

/**
 * Implementations report an empty title through isTitleEmpty and store their note in saveNote.
 */
public interface NoteEditor {
    boolean isTitleEmpty();

    void saveNote();
}
