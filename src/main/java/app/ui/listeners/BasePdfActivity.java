/*
 * Base activity for the PDF preview. onCreate shows the layout with its loading bar; createPdf
 * then builds the subclass's content view, lays it out, and hands it to PdfUtils.PdfExportTask
 * with a target path. On success the pages are filled in, the bar is hidden and share and print
 * are bound. createPdf must follow onCreate, because the success path looks up views of
 * activity_pdf_creator.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nornedor.voice.notepad.R;

import app.pdf.PdfStorage;
import app.pdf.PdfUtils;
import app.print.FilePrintAdapter;
import app.ui.layouts.ContentLayout;

import java.io.File;

/**
 * Shows the PDF screen. A subclass builds the view drawn at the top of the first page, and
 * createPdf exports one note with it, then shows the pages with share and print.
 */
public abstract class BasePdfActivity extends AppCompatActivity {

    /**
     * Held here because PdfExportTask keeps the view only weakly while it draws.
     */
    public View contentView;

    /**
     * Called once for each createPdf; only the returned layout's view field is used.
     */
    public abstract ContentLayout createContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_creator);
        // The loading bar shows until the pages are on screen.
        findViewById(R.id.pb_pdfLoading).setVisibility(View.VISIBLE);
    }

    /**
     * Exports the note into {@code <PdfStorage dir>/<title>.pdf} in the background. On success the
     * pages are shown and share and print wired before the callback gets the file; an error only
     * goes to the callback.
     */
    public void createPdf(final String title, final PdfUtils.ExportCallback callback, long noteId, boolean isSimpleNote) {
        contentView = createContentView().view;
        // The task draws the view onto the first page, so it is laid out at the page width first.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(597, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Height is whatever the content needs at that width, since the height spec is
        // UNSPECIFIED; a note that measures 1200 tall gets bounds 0,0 to 597,1200.
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());

        // Creates the shared PdfStorage the first time any export runs.
        if (PdfStorage.instance == null) {
            PdfStorage.instance = new PdfStorage();
        }
        // The title goes into the file name unchanged, so a title Week 3 gives <dir>/Week 3.pdf,
        // and a later export with the same title targets the same file.
        String path = PdfStorage.instance.getPdfDirPath(this) + File.separator + title + ".pdf";

        new PdfUtils.PdfExportTask(contentView, path, new PdfUtils.ExportCallback() {
            @Override
            public void onSuccess(File file) {
                // Each page becomes an image inside the ZoomLayout's page container.
                LinearLayout pages = findViewById(R.id.ll_pdf_pages);
                for (Bitmap page : PdfUtils.renderPdfPages(file)) {
                    ImageView image = new ImageView(BasePdfActivity.this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(page);
                    pages.addView(image);
                }
                findViewById(R.id.pb_pdfLoading).setVisibility(View.GONE);

                // Bound only after a successful export, so share and print always act on the file
                // just written.
                findViewById(R.id.btn_share_pdf).setOnClickListener(new SharePdfClickListener(BasePdfActivity.this, file));
                // Prints through the system print service, using the note title as the job name
                // and serving the PDF through FilePrintAdapter.
                findViewById(R.id.btn_print_pdf).setOnClickListener(v ->
                        ((PrintManager) getSystemService(PRINT_SERVICE)).print(title, new FilePrintAdapter(file), null));
                callback.onSuccess(file);
            }

            @Override
            public void onError(Exception e) {
                // Reported from onPostExecute, on the main thread.
                runOnUiThread(() -> callback.onError(e));
            }
        }, this, noteId, isSimpleNote).execute();
    }
}
