// Stand-in for the host's missing PDF engine: a Robolectric shadow of PdfProcessor, PdfRenderer's engine, that reads page sizes from /MediaBox and renders blank pages.
package app.shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfProcessor.class)
public class ShadowPdfProcessor {
    private static final Pattern OBJECT = Pattern.compile("(?s)\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+([^\\s\\]]+)\\s*\\]");

    private List<int[]> pageSizes;

    /** Reads the page count and each page's size (in points, as PdfRenderer gives them) from the file. */
    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The stream only borrows the descriptor, which PdfRenderer closes; so it is not closed here.
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        in.getChannel().position(0);
        String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        // Only the header is checked and the LoadParams, such as a password, are never read,
        // unlike the platform engine, which uses them to open protected files.
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Unable to load the document!");
        }
        Matcher inherited = MEDIA_BOX.matcher(text);
        int[] defaultSize = inherited.find() ? size(inherited) : new int[] {612, 792};
        pageSizes = new ArrayList<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            if (PAGE.matcher(object.group(1)).find()) {
                Matcher box = MEDIA_BOX.matcher(object.group(1));
                pageSizes.add(box.find() ? size(box) : defaultSize);
            }
        }
    }

    private static int[] size(Matcher box) {
        float[] v = new float[4];
        for (int i = 0; i < 4; i++) {
            v[i] = Float.parseFloat(box.group(i + 1));
        }
        return new int[] {Math.round(v[2] - v[0]), Math.round(v[3] - v[1])};
    }

    @Implementation
    protected int getNumPages() {
        return pageSizes.size();
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return pageSizes.get(pageNum)[0];
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return pageSizes.get(pageNum)[1];
    }

    /** Renders the page blank: the clip (or the whole bitmap) turns white. */
    @Implementation
    protected void renderPage(int pageNum, Bitmap bitmap, Rect destClip, Matrix transform,
            RenderParams params, boolean renderFormFields) {
        // The transform, render params and form-field flag are ignored and no page content is
        // drawn, unlike PdfRenderer, which draws the page through the transform.
        Rect clip = destClip != null ? destClip : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int[] white = new int[clip.width() * clip.height()];
        Arrays.fill(white, Color.WHITE);
        bitmap.setPixels(white, 0, clip.width(), clip.left, clip.top, clip.width(), clip.height());
    }

    @Implementation
    protected void retainPage(int pageNum) {
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pageSizes = null;
    }
}
