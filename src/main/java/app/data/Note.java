/*
 * Plain data holder for one note row, with public mutable fields read and set directly;
 * PdfExportTask reads title, summary, description and tags from notes that NoteDatabaseHelper
 * returns.
 */
package app.data;

public class Note {

    /**
     * Note DB Vairables
     */
    public long id;
    public String tags;
    public String title;
    public String summary;
    public String description;
    public String date;
    public String time;

    /**
     * Note Constructors
     */
    public Note() {
    }

    /**
     * Short form without tags or description, which stay null.
     */
    public Note(long id, String title, String summary, String date, String time) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.date = date;
        this.time = time;
    }

    /**
     * Takes tags before description, unlike the field order, so positional calls must follow this
     * order.
     */
    public Note(long id, String title, String summary, String tags, String description, String date, String time) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.tags = tags;
        this.description = description;
        this.date = date;
        this.time = time;
    }

    public Note(String title, String summary, String date, String time) {
        this.title = title;
        this.summary = summary;
        this.date = date;
        this.time = time;
    }

    public Note(String title, String summary,String tags, String description, String date, String time) {
        this.title = title;
        this.summary = summary;
        this.tags = tags;
        this.description = description;
        this.date = date;
        this.time = time;
    }
}
