/*
 * Turns a stored note into a PDF, and an existing PDF back into page bitmaps. PdfExportTask reads
 * the note through NoteDatabaseHelper in doInBackground, draws it onto 597×842 pages with
 * drawPlain or drawWithHeadings, then saves it with writePdfFile. onPostExecute hands the file, or
 * the recorded exception, to ExportCallback. The drawing methods consume the title, description,
 * tags and summary fields as they go, cutting each down to an empty string. renderPdfPages
 * separately rasterises every page of a PDF file.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import app.data.Note;
import app.notes.db.NoteDatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedList;

public class PdfUtils {
    /**
     * A null or missing file throws; any failure while opening or rendering is printed, and the
     * bitmaps made so far are returned, possibly an empty list.
     */
    public static LinkedList<Bitmap> renderPdfPages(File file) {
        if (file == null || !file.exists()) {
            throw new IllegalStateException("PDF File Does Not Exist");
        } else {
            LinkedList<Bitmap> images = new LinkedList<>();
            try {
                // PdfRenderer takes over this descriptor, so closing the renderer also closes it.
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                final int pageCount = renderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    // Each bitmap is the page size in points taken as pixels, e.g. 597×842 for
                    // pages made by PdfExportTask.
                    Bitmap image = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    page.render(image, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    images.add(image);
                    // PdfRenderer allows one open page at a time, so each page is closed before
                    // the next openPage.
                    page.close();
                }
                renderer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return images;
        }
    }

    /**
     * Exports one note to a PDF file off the main thread. The view and context are held only
     * weakly, so a pending export does not keep them alive.
     */
    public static class PdfExportTask extends AsyncTask<Void, Void, File> {
        /**
         * Set only when drawPlain or drawWithHeadings fails; a failure in reading the note or
         * writing the file leaves it null for onError.
         */
        public Exception exception;
        public final String filePath;
        public final ExportCallback callback;
        public final WeakReference<View> viewRef;
        public final WeakReference<Context> contextRef;
        /**
         * Filled from the note in doInBackground and cut down chunk by chunk while drawing; tags
         * and summary are set only on the headings path.
         */
        public String title, description, tags, summary;
        public final long noteId;
        public final boolean isSimpleNote;

        /**
         * A null or empty path makes writePdfFile use a temporary file; id is the note row read in
         * doInBackground.
         */
        public PdfExportTask(View view, String path, ExportCallback callback, Context context, long id, boolean isSimpleNote) {
            this.filePath = path;
            this.callback = callback;
            this.viewRef = new WeakReference<>(view);
            this.contextRef = new WeakReference<>(context);
            this.noteId = id;
            this.isSimpleNote = isSimpleNote;
        }

        @Override
        public File doInBackground(Void... voids) {
            File finalFile = null;
            try {
                PdfDocument document = new PdfDocument();
                if (this.contextRef != null) {
                    Context context = this.contextRef.get();
                    NoteDatabaseHelper helper = new NoteDatabaseHelper(context);
                    // isSimpleNote selects the plain layout with title and summary (the summary
                    // printed as the description); otherwise all four fields are printed under
                    // headings.
                    if (isSimpleNote) {
                        Note note = helper.readSimpleNote(noteId);
                        title = note.title;
                        description = note.summary;
                        drawPlain(document);
                    } else {
                        Note note = helper.readCornellNote(noteId);
                        title = note.title;
                        description = note.description;
                        tags = note.tags;
                        summary = note.summary;
                        drawWithHeadings(document);
                    }
                }
                // Any exception from drawing or writing is caught below and leaves finalFile null,
                // which onPostExecute reports through onError.
                finalFile = writePdfFile(document);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return finalFile;
        }

        @Override
        public void onPostExecute(File file) {
            // Runs on the main thread once doInBackground returns, so the callback may update
            // views.
            super.onPostExecute(file);
            if (file != null) {
                callback.onSuccess(file);
            } else {
                callback.onError(this.exception);
            }
        }

        /**
         * Picks the target file, makes sure its folder exists, replaces any old file and writes
         * the document. A null or empty filePath gives a temp file in the system temp folder,
         * named from the current time in milliseconds; that file always has a parent.
         */
        public final File writePdfFile(PdfDocument document) throws IOException {
            final File file;
            if (filePath == null || filePath.isEmpty()) {
                file = File.createTempFile(Long.toString((new Date()).getTime()), "pdf");
            } else {
                file = new File(filePath);
            }
            final File parent = file.getParentFile();
            // A bare relative name has no parent; null is returned and the document is closed
            // unwritten.
            if (parent == null) { document.close(); return null; }
            // mkdirs also creates missing ancestors; if it fails, the IllegalStateException
            // reaches doInBackground's catch and the task reports an error.
            if (!parent.exists() && !parent.mkdirs()) {
                throw new IllegalStateException("Couldn't create directory: " + parent);
            }
            // true while a file is present at the target path to write into
            boolean exists = file.exists();
            if (exists) {
                // A deleted file leaves exists false, so createNewFile makes a fresh one; if
                // delete fails, exists stays true and FileOutputStream truncates the old file
                // while writing.
                exists = !file.delete();
            }
            FileOutputStream file_out = null;
            try {
                if (!exists) {
                    exists = file.createNewFile();
                }
                if (exists) {
                    file_out = new FileOutputStream(file);
                    document.writeTo(file_out);
                    file_out.close();
                    // The document is closed after a successful write, and on IOException below.
                    document.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                document.close();
                if (file_out!=null) {
                    file_out.close();
                }
                // Rethrown so doInBackground's catch returns null and the callback gets onError.
                throw e;
            }
            return file;
        }

        /**
         * Lays out the note as a bold 18-pt centred title, then the description, tags and summary
         * in 14-pt text, each headed by a label, on pages 497 wide with 50-point margins. Each
         * section loop measures the remaining text, cuts it after the line at the free height,
         * draws that chunk and moves the rest to a new page. Canvas.translate adds up on a page,
         * so a later section drawn with offsetX 0 and offsetY equal to the previous block's height
         * lands right under it.
         */
        public final void drawWithHeadings(PdfDocument document) {
            try {
                // Every page reuses this info, so all pages carry page number 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(597, 842, 1).create();

                PdfDocument.Page page = document.startPage(pageInfo);
                TextPaint titlePaint = new TextPaint(); //Text
                titlePaint.setTextSize(18);
                titlePaint.setColor(Color.parseColor("#000000"));
                titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                TextPaint decsPaint = new TextPaint(); //Text
                decsPaint.setTextSize(14);
                decsPaint.setColor(Color.parseColor("#000000"));
                Canvas canvas = page.getCanvas();

                View view = viewRef.get();
                // The view is painted at the page origin, underneath the text drawn later.
                view.draw(canvas);
                float height=0, space=0;
                boolean firstChunk = true;
                while (title.length()>0) {
                    StaticLayout stp = new StaticLayout(title, titlePaint, 497,
                            Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                    // i is the index just past the line at y 742, so one pass takes what fits in
                    // that height. If the title fits, i is its full length and the loop ends; e.g.
                    // if a 1000-char title breaks at 800, the other 200 chars go to the next page.
                    int i = stp.getLineEnd(stp.getLineForVertical(676+66));
                    String text = title.substring(0,i);
                    title = title.substring(i);
                    if (!firstChunk) {
                        //finish page
                        document.finishPage(page);
                        page = document.startPage(pageInfo);
                        canvas = page.getCanvas();
                    }
                    else {
                        firstChunk = false;
                        // Only the first chunk gets the heading, so "Title:" appears once even
                        // when the title spans pages.
                        text = "Title:\n" + text;
                    }
                    stp = new StaticLayout(text, titlePaint, 497, Layout.Alignment.ALIGN_CENTER,
                            1, 0, false);

                    canvas.translate(50, 50);
                    stp.draw(canvas);
                    // space is the free height left under the title block and height is its drawn
                    // height; together they place the next section.
                    space = 742.4f - stp.getHeight();
                    height = stp.getHeight();
                }

                firstChunk = true;
                float lastOffsetY=50;
                while (description.length()>0) {
                    int h = 742;
                    float offsetX= 50, offsetY=50;
                    String text;
                    if (!firstChunk) {
                        //finish page
                        document.finishPage(page);
                        page = document.startPage(pageInfo);
                        canvas = page.getCanvas();
                        text="";
                        offsetY=50;
                        lastOffsetY=50;
                    }
                    else {
                        //render
                        if (space > 56) {
                            h = (int) space;
                            offsetX = 0;
                            offsetY = height;
                        } else {
                            document.finishPage(page);
                            page = document.startPage(pageInfo);
                            canvas = page.getCanvas();
                        }
                        firstChunk = false;
                        text = "Description:\n";
                    }
                    StaticLayout stp = new StaticLayout(description, decsPaint, 497, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    // h caps the chunk at the free height: 742 on a fresh page or the leftover
                    // space under the previous block.
                    int i = stp.getLineEnd(stp.getLineForVertical(h));
                    String add = description.substring(0,i);
                    text += add;
                    description = description.substring(i);
                    stp = new StaticLayout(text, decsPaint, 497, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    canvas.translate(offsetX,offsetY);
                    stp.draw(canvas);
                    // These values place the tags section, just as the title's values placed this
                    // one; an empty description leaves the title's values in place.
                    space = h-stp.getHeight();
                    height = stp.getHeight();
                    lastOffsetY = offsetY;
                }

                firstChunk=true;
                // Chunks the tags like the description, under a "Tags:" heading; empty tags skip
                // the section and leave space and height for the summary.
                while (tags.length()>0) {
                    StaticLayout stp;
                    String text;
                    int h = 742;
                    float offsetX=50.0f, offsetY=50.0f;
                    if (!firstChunk) {
                        //finish page
                        document.finishPage(page);
                        page = document.startPage(pageInfo);
                        canvas = page.getCanvas();
                        text="";
                    }
                    else {
                        //render
                        if (space>56) {
                            h = (int) space;
                            offsetY=height;
                            offsetX=0;
                        } else {
                            document.finishPage(page);
                            page = document.startPage(pageInfo);
                            canvas = page.getCanvas();
                        }
                        firstChunk=false;
                        text = "Tags:\n";
                    }
                    stp = new StaticLayout(tags, decsPaint, 497, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    int i = stp.getLineEnd(stp.getLineForVertical(h));
                    String add = tags.substring(0,i);
                    text += add;
                    tags = tags.substring(i);
                    stp = new StaticLayout(text, decsPaint, 497, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    canvas.translate(offsetX,offsetY);
                    stp.draw(canvas);
                    space = h-stp.getHeight();
                    height = stp.getHeight();
                    lastOffsetY = offsetY;
                }

                firstChunk=true;
                lastOffsetY=50;
                // The summary is drawn last, so space and height are no longer updated. Its Y
                // offset is kept in lastOffsetY: the previous block's height when it starts on the
                // current page, otherwise 50.
                while (summary.length()>0) {
                    int h = 742;
                    float offsetX= 50;
                    String text;
                    if (!firstChunk) {
                        document.finishPage(page);
                        page = document.startPage(pageInfo);
                        canvas = page.getCanvas();
                        text="";
                        lastOffsetY=50;
                        offsetX=50.0f;
                    }
                    else {
                        if (space>56) {
                            h=(int) space;
                            offsetX=0;
                            lastOffsetY=height;
                        } else {
                            document.finishPage(page);
                            page = document.startPage(pageInfo);
                            canvas = page.getCanvas();
                        }
                        firstChunk = false;
                        text = "Summary:\n";
                    }
                    StaticLayout stp = new StaticLayout(summary, decsPaint, 497, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    int i = stp.getLineEnd(stp.getLineForVertical(h));
                    String add = summary.substring(0,i);
                    text += add;
                    summary = summary.substring(i);
                    stp = new StaticLayout(text, decsPaint, 497, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    canvas.translate(offsetX,lastOffsetY);
                    stp.draw(canvas);
                }
                // Each loop finishes a page before starting another, so exactly one page is open
                // here, and it has to be finished before writeTo.
                document.finishPage(page);
            } catch (Exception e) {
                // Records the failure for onError before rethrowing, so doInBackground's catch
                // makes the task return null.
                this.exception = e;
                throw e;
            }

        }

        /**
         * Same page setup and title chunking as drawWithHeadings, with no headings; the only body
         * section is the description, which for a simple note holds its summary.
         */
        public final void drawPlain(PdfDocument document) {
            try {
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(597, 842, 1).create();

                PdfDocument.Page page = document.startPage(pageInfo);
                TextPaint titlePaint = new TextPaint(); //Text
                titlePaint.setTextSize(18);
                titlePaint.setColor(Color.parseColor("#000000"));
                titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                TextPaint decsPaint = new TextPaint(); //Text
                decsPaint.setTextSize(14);
                decsPaint.setColor(Color.parseColor("#000000"));
                Canvas canvas = page.getCanvas();

                View view = viewRef.get();
                view.draw(canvas);
                float height = 0, space = 0;
                boolean firstChunk = true;
                while (title.length()>0) {
                    StaticLayout stp = new StaticLayout(title, titlePaint, 497,
                            Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                    // The line at y 742 bounds each title chunk; a title that fits is taken in one
                    // pass.
                    int i = stp.getLineEnd(stp.getLineForVertical(676 + 66));
                    String text = title.substring(0, i);
                    title = title.substring(i);
                    if (!firstChunk) {
                        //finish page
                        document.finishPage(page);
                        page = document.startPage(pageInfo);
                        canvas = page.getCanvas();
                    } else firstChunk = false;
                    stp = new StaticLayout(text, titlePaint, 497, Layout.Alignment.ALIGN_CENTER,
                            1, 0, false);
                    canvas.translate(50, 50);
                    stp.draw(canvas);
                    // Free height and drawn height of the title block, used to decide whether the
                    // body starts on this page.
                    space = 742.4f - stp.getHeight();
                    height = stp.getHeight();
                }

                firstChunk = true;
                while (description.length()>0) {
                    int h = 742;
                    float offsetX=50.0f, offsetY=50.0f;
                    if (!firstChunk) {
                        //finish page
                        document.finishPage(page);
                        page = document.startPage(pageInfo);
                        canvas = page.getCanvas();
                        offsetY=50;
                    }
                    else {
                        //render
                        if (space>56) {
                            h = (int) space;
                            offsetY=height;
                            offsetX=0;
                        } else {
                            document.finishPage(page);
                            page = document.startPage(pageInfo);
                            canvas = page.getCanvas();
                        }
                        firstChunk = false;
                    }
                    StaticLayout stp = new StaticLayout(description, decsPaint, 497,
                            Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    // Takes as many characters as fit in h; whatever is left is drawn on the next
                    // page at the full 742 height.
                    int i = stp.getLineEnd(stp.getLineForVertical(h));
                    String text = description.substring(0,i);
                    description = description.substring(i);
                    stp = new StaticLayout(text, decsPaint, 497, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                    canvas.translate(offsetX,offsetY);
                    stp.draw(canvas);
                }
                // Finishes the one page still open so writeTo can write the document.
                document.finishPage(page);
            } catch (Exception e) {
                this.exception = e;
                throw e;
            }

        }
    }

    /**
     * onSuccess is called from onPostExecute. onError is called from there with a possibly null
     * exception.
     */
    public interface ExportCallback {
        void onSuccess(File file);

        void onError(Exception e);
    }
}
