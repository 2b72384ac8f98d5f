/*
 * Returns the absolute path of a "pdfs" folder under the app cache, creating it when absent; the
 * path is returned even if mkdir fails.
 */
package app.pdf;

import android.content.Context;

import java.io.File;

public class PdfStorage {

    public static PdfStorage instance;

    public String getPdfDirPath(Context context){
        File directory = new File(context.getCacheDir(), "pdfs");
        if (!directory.exists()) {
            System.out.println("creating directory: " + "temp");
            directory.mkdir();
        }

        return directory.getAbsolutePath();
    }
}
