/*
 * Click handler that shares the given PDF file through a system chooser as a send intent.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class SharePdfClickListener implements View.OnClickListener {
    public final Activity owner;
    public final File file;

    public SharePdfClickListener(Activity owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // and the file must lie in a path that provider exposes.
        Uri uri = FileProvider.getUriForFile(owner.getApplicationContext(), owner.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        owner.startActivity(Intent.createChooser(intent, "Share File"));
    }
}
