/*
 * Drives PDF export end to end in Robolectric. A test opens a note's first row in MainActivity,
 * picks Export PDF and answers Yes in the consent dialog. It then builds the PDF activity named by
 * the started intent and waits until that activity shows a toast. The file in the cache, the page
 * images, the share chooser and the print hand-off are then checked, with RecordingPrintManager
 * capturing the print call. The export helper runs PdfExportTask on the test thread, so page-break
 * and draw-failure cases need no activity. The static helpers are also used by the ads test.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.nornedor.voice.notepad.activities.MainActivity;
import com.nornedor.voice.notepad.activities.PdfCreatorActivity;
import com.nornedor.voice.notepad.activities.SimplePdfCreatorActivity;

import app.data.Note;
import app.notes.db.AdConfig;
import app.notes.db.NoteDatabaseHelper;
import app.notes.db.NoteRepository;
import app.pdf.PdfUtils;
import app.print.FilePrintAdapter;
import app.ui.listeners.BasePdfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * PDF export from both detail screens: the consent dialog, the PDF activity's file, its pages on
 * screen, share and print; a long note gives more pages; a missing note reports the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfExportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // AppState.reset runs first; then the shared repository gets a helper bound to this test's
        // application.
        AppState.reset();
        NoteRepository.getInstance().dbHelper = new NoteDatabaseHelper(context);
    }

    @Test
    @Config(shadows = RecordingPrintManager.class)
    public void cornellDetailsExportShowsPagesWithShareAndPrint() throws Exception {
        NoteRepository.getInstance().insertCornellNote(new Note("Title", "Sum", "tag", "Details", "2024/1/1", "10:00 AM"));
        // Marks a store install; as the long-note test notes, without it there are no ads and Yes
        // exports at once.
        AppState.storeInstall();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFirstRow(main, R.id.rv_allNotesList);

        Intent intent = confirmExport(main);
        assertEquals(PdfCreatorActivity.class.getName(), intent.getComponent().getClassName());
        BasePdfActivity pdf = exportFrom(PdfCreatorActivity.class, intent);

        assertEquals(context.getString(R.string.pdf_created), ShadowToast.getTextOfLatestToast());
        // The file name is fixed per note type: Cornell notes go to "Speech Cornel Notes.pdf" and
        // voice notes to "Voice Notes.pdf", both under pdfs in the cache.
        File file = new File(context.getCacheDir(), "pdfs/Speech Cornel Notes.pdf");
        assertTrue(file.isFile());
        // A short note draws on one page, shown as one image.
        assertEquals(1, pageCount(pdf));
        assertEquals(View.GONE, pdf.findViewById(R.id.pb_pdfLoading).getVisibility());

        pdf.findViewById(R.id.btn_share_pdf).performClick();
        Intent chooser = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps ACTION_SEND in a chooser; the stream is a content URI from the app's
        // FileProvider authority, not a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.nornedor.voice.notepad.fileprovider", uri.getAuthority());
        pdf.findViewById(R.id.btn_print_pdf).performClick();
        // The print job takes the file's base name, and its adapter points at the same cached
        // file.
        assertEquals("Speech Cornel Notes", RecordingPrintManager.jobName);
        assertEquals(file, ((FilePrintAdapter) RecordingPrintManager.adapter).file);
    }

    /** The host's PrintManager has no print service; this one records what the app hands it. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static, so the test can read what was recorded after the shadow has handled the call.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = name;
            adapter = documentAdapter;
            // No PrintJob is returned; the tests read only the recorded name and adapter.
            return null;
        }
    }

    @Test
    public void voiceNoteDetailsExportShowsPages() throws Exception {
        NoteRepository.getInstance().insertSimpleNote(new Note("Voice", "Spoken details", "2024/1/1", "10:00 AM"));
        AppState.storeInstall();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switch to the voice-notes tab before opening its list's first row.
        main.bottomNavigation.setSelectedItemId(R.id.nav_voice_notes);
        openFirstRow(main, R.id.allSimpleNotesList);

        Intent intent = confirmExport(main);
        assertEquals(SimplePdfCreatorActivity.class.getName(), intent.getComponent().getClassName());
        BasePdfActivity pdf = exportFrom(SimplePdfCreatorActivity.class, intent);

        assertEquals(context.getString(R.string.pdf_created), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(context.getCacheDir(), "pdfs/Voice Notes.pdf").isFile());
        assertEquals(1, pageCount(pdf));
    }

    /**
     * Both page layouts (with headings for Cornell notes, plain for voice notes) break long text onto more pages;
     * lines are 35 points here and a page holds 742, so a section starts the next page when those above leave 56 or less.
     */
    @Test
    public void longNoteGivesMorePagesThanShortOne() throws Exception {
        StringBuilder text = new StringBuilder();
        // 150 lines of "Line i of a long note" are far more than one page's height.
        for (int i = 1; i <= 150; i++) {
            text.append("Line ").append(i).append(" of a long note\n");
        }
        NoteRepository repository = NoteRepository.getInstance();
        repository.insertCornellNote(new Note("Long", "Sum", "tag", text.toString(), "d", "t"));
        repository.insertSimpleNote(new Note("Long", text.toString(), "d", "t"));
        // Not a store install, so no ads: Yes in the consent dialog exports at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // exportFirstNote takes the PDF activity class from the intent, so one helper serves both
        // lists.
        assertTrue(pageCount(exportFirstNote(main, R.id.rv_allNotesList)) > 1);
        main.bottomNavigation.setSelectedItemId(R.id.nav_voice_notes);
        assertTrue(pageCount(exportFirstNote(main, R.id.allSimpleNotesList)) > 1);

        List<Exception> errors = new ArrayList<>();
        // Nineteen and then sixteen short detail lines both reach a second page under the break
        // rule above. Each call inserts a new note, and an empty error list shows that neither
        // draw failed.
        assertEquals(2, PdfUtils.renderPdfPages(export("D\n".repeat(19), "tag", errors)).size());
        assertEquals(2, PdfUtils.renderPdfPages(export("D\n".repeat(16), "tag", errors)).size());
        assertTrue(errors.isEmpty());
    }

    /** A note deleted before its export: the failure toast, no pages, and the loading bar stays; a failed draw is reported once. */
    @Test
    public void missingNoteReportsFailure() throws Exception {
        NoteRepository repository = NoteRepository.getInstance();
        // The id is kept so the note can be deleted after its details are open but before the
        // export reads it.
        long cornell = repository.insertCornellNote(new Note("Gone", "Sum", "tag", "Details", "d", "t"));
        repository.insertSimpleNote(new Note("Gone", "Details", "d", "t"));
        AppState.storeInstall();
        AdConfig.facebookEnabled = false; // ads on, but Remote Config picks no network for this export
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        openFirstRow(main, R.id.rv_allNotesList);
        repository.deleteCornellNote(cornell);
        assertFailed(exportFrom(PdfCreatorActivity.class, confirmExport(main)));

        main.bottomNavigation.setSelectedItemId(R.id.nav_voice_notes);
        openFirstRow(main, R.id.allSimpleNotesList);
        // Empties the simple_notes table directly, so the voice-note export finds no row.
        repository.dbHelper.getWritableDatabase().delete("simple_notes", null, null);
        assertFailed(exportFrom(SimplePdfCreatorActivity.class, confirmExport(main)));

        List<Exception> errors = new ArrayList<>();
        // Null tags make the draw fail: export returns null, and onError runs exactly once.
        assertNull(export("Details", null, errors)); // a note without tags fails while drawing
        assertEquals(1, errors.size());
    }

    /** Exports a new Cornell note titled "T" on this thread, as the task does; onError adds to errors. */
    private File export(String details, String tags, List<Exception> errors) throws Exception {
        // Each call inserts a fresh note and writes its file as <id>.pdf in the cache root.
        long id = NoteRepository.getInstance().insertCornellNote(new Note("T", "Sum", tags, details, "d", "t"));
        View header = new View(context);
        PdfUtils.PdfExportTask task = new PdfUtils.PdfExportTask(header, context.getCacheDir() + "/" + id + ".pdf",
                new PdfUtils.ExportCallback() {
                    @Override public void onSuccess(File file) {}
                    @Override public void onError(Exception e) { errors.add(e); }
                }, context, id, false);
        // doInBackground and then onPostExecute, in AsyncTask order, run on this thread; the file
        // and callback arrive synchronously with no waiting.
        File file = task.doInBackground();
        task.onPostExecute(file);
        return file;
    }

    private void assertFailed(BasePdfActivity pdf) {
        // A failed export shows pdf_not_created, adds no page views and leaves the loading bar
        // visible.
        assertEquals(context.getString(R.string.pdf_not_created), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pageCount(pdf));
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pb_pdfLoading).getVisibility());
    }

    private static BasePdfActivity exportFirstNote(MainActivity main, int listId) throws ClassNotFoundException {
        openFirstRow(main, listId);
        Intent intent = confirmExport(main);
        // Class.forName on the intent's component gives whichever BasePdfActivity subclass the
        // list started.
        return exportFrom(Class.forName(intent.getComponent().getClassName()).asSubclass(BasePdfActivity.class), intent);
    }

    static void openFirstRow(MainActivity main, int listId) {
        // Idling first lets pending main-thread work run before row 0 is looked up; idling after
        // lets the click's screen change finish.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(listId);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks Export PDF in the menu, answers Yes in the consent dialog and returns the next started activity. */
    static Intent confirmExport(MainActivity main) {
        // Yes may start an activity only after posted work runs, hence the idle before reading the
        // next started activity.
        shadowOf(main).clickMenuItem(R.id.export_pdf);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // No activity means the export did not go on, for example while an ad answer is still
        // pending.
        if (next == null) {
            fail("Yes in the consent dialog started no PDF activity");
        }
        return next;
    }

    static BasePdfActivity exportFrom(Class<? extends BasePdfActivity> type, Intent intent) {
        // Clearing toasts means the wait below ends only on this export's toast: pdf_created on
        // success, pdf_not_created on failure.
        ShadowToast.reset();
        BasePdfActivity pdf = Robolectric.buildActivity(type, intent).setup().get();
        // The export runs off the main thread, so a single idle is not enough.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return pdf;
    }

    private static int pageCount(Activity pdf) {
        LinearLayout pages = pdf.findViewById(R.id.ll_pdf_pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Every child of the pages layout must be an ImageView, one per page.
            assertTrue(pages.getChildAt(i) instanceof ImageView);
        }
        return pages.getChildCount();
    }

    /** Idles the main looper until the condition holds, giving background work (AsyncTask) time. */
    static void waitFor(BooleanSupplier condition) {
        // A 20-second wall-clock deadline stops the loop from hanging a failed export.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Idling runs callbacks posted from the background work, such as onPostExecute; the 10
            // ms sleep lets that work go on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, which fails the test.
                throw new AssertionError(e);
            }
        }
    }
}
