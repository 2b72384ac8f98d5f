package app.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints an existing file by copying its bytes unchanged to the print destination; nothing is
 * rendered here.
 */
public class FilePrintAdapter extends PrintDocumentAdapter {
    //File that will be sent to the printer
    public final File file;

    //Instantiate a PrintAdapter object, passing in the file
    public FilePrintAdapter(File file) {
        this.file = file;
    }

    /**
     * Layout is always reported as changed, so the print system asks for a fresh write each time.
     * The page count is left unknown.
     */
    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // Now that we’re dealing with a PDF, we have no way of knowing how many pages it contains
        PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(file.getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();
        // Send the result of the layout back to the print system
        callback.onLayoutFinished(pdi, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Handle for reading and writing PDF
        InputStream input = null;
        OutputStream output = null;

        try {
            // Prepare for reading the PDF from internal
            input = new FileInputStream(file);
            output = new FileOutputStream(destination.getFileDescriptor());
            // Create a buffer to pass data from one stream to the other
            byte[] buf = new byte[1024];
            // Read the bytes into the buffer
            int bytesRead;
            // read returns -1 at end of file; a 0 return would also end the copy.
            while ((bytesRead = input.read(buf)) > 0) {
                // Within each loop write the number of bytes read into the OutputStream,
                // which writes it to the print destination
                output.write(buf, 0, bytesRead);
            }
            // Reached only after the full copy; reports all pages whichever ranges were requested.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFailed(e.getMessage());
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
