// Stand-in for the host's missing PDF engine: a Robolectric shadow of PdfDocument that draws each page on a bitmap and writes a plain PDF of the pages' sizes.
package app.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private static final Map<Long, ShadowPdfDocument> documents = new HashMap<>();
    /**
     * Canvases whose native canvas a page took over. The page frees it on finish, so they are
     * held for good: freed with them, it would be freed twice.
     */
    private static final List<Canvas> canvases = new ArrayList<>();
    private static long lastHandle;

    private final List<int[]> pageSizes = new ArrayList<>();
    private int[] currentPageSize;

    @Implementation
    protected long nativeCreateDocument() {
        synchronized (documents) {
            long handle = ++lastHandle;
            documents.put(handle, this);
            return handle;
        }
    }

    /**
     * The content rectangle arguments are ignored, so the canvas spans the whole page, unlike the
     * platform, which confines page content to that rectangle.
     */
    @Implementation
    protected static long nativeStartPage(long handle, int width, int height,
            int left, int top, int right, int bottom) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        synchronized (documents) {
            documents.get(handle).currentPageSize = new int[] {width, height};
            canvases.add(canvas);
        }
        return ReflectionHelpers.<Long>getField(canvas, "mNativeCanvasWrapper");
    }

    @Implementation
    protected void nativeFinishPage(long handle) {
        pageSizes.add(currentPageSize);
        currentPageSize = null;
    }

    /** Writes a PDF 1.4 file: catalog, page tree, one page with an empty content stream per page. */
    @Implementation
    protected void nativeWriteTo(long handle, OutputStream out, byte[] chunk) throws IOException {
        // Whatever was drawn on the page canvases is dropped: only page sizes reach the file,
        // unlike the platform, which writes the drawing into each page.
        int count = pageSizes.size();
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            kids.append(i == 0 ? "" : " ").append(3 + 2 * i).append(" 0 R");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + count + " >>");
        for (int i = 0; i < count; i++) {
            int[] size = pageSizes.get(i);
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + size[0] + " " + size[1]
                    + "] /Resources << >> /Contents " + (4 + 2 * i) + " 0 R >>");
            objects.add("<< /Length 0 >>\nstream\n\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\n")
                .append("startxref\n").append(xref).append("\n%%EOF\n");
        byte[] bytes = pdf.toString().getBytes(StandardCharsets.US_ASCII);
        for (int start = 0; start < bytes.length; start += chunk.length) {
            int length = Math.min(chunk.length, bytes.length - start);
            System.arraycopy(bytes, start, chunk, 0, length);
            out.write(chunk, 0, length);
        }
    }

    @Implementation
    protected void nativeClose(long handle) {
        synchronized (documents) {
            documents.remove(handle);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (documents) {
            documents.clear();
        }
    }
}
