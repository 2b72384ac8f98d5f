/*
 * Dialog button handler that opens the system Wi-Fi settings through the owning EditNoteFragment,
 * whatever button index it receives; the fragment must be attached for startActivity to succeed.
 */
package app.notes.speech;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final EditNoteFragment owner;

    public WifiSettingsClickListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        owner.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
