package app.notes.speech;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Dialog button that passes a Wi-Fi settings intent to startActivity on the owning fragment. The dialog
 * itself is not dismissed here.
 */
public final class WifiSettingsListener implements DialogInterface.OnClickListener {
    public final SpeechNoteFragment owner;

    public WifiSettingsListener(SpeechNoteFragment owner) {
        this.owner = owner;
    }

    @Override  //                                      OPEN OUR WIFI SETTINGS
    public final void onClick(DialogInterface dialog, int which) {
        owner.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)); //REDIRECT USER TO INTERNET SETTINGS
    }
}
