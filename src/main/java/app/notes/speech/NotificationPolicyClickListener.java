/*
 * Dialog button listener that sends the user, through the owning EditNoteFragment, to the system
 * settings screen for Do Not Disturb (notification policy) access.
 */
package app.notes.speech;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class NotificationPolicyClickListener implements DialogInterface.OnClickListener {
    public final EditNoteFragment owner;

    public NotificationPolicyClickListener(EditNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
    }
}
