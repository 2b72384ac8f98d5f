/*
 * Click handler that opens the system Do Not Disturb access settings where the platform supports
 * it, otherwise explains the manual route in a toast, and then dismisses the dialog held by the
 * owner's activity.
 */
package app.notes.speech;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

public final class NotificationPolicyAllowListener implements View.OnClickListener {
    public final SpeechNoteFragment owner;

    public NotificationPolicyAllowListener(SpeechNoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // That settings action exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            owner.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        } else {
            Toast.makeText(owner.activity, "App not allowed to open settings menu. Go to android settings and allow do not disturb access to this app.", Toast.LENGTH_SHORT).show();
        }
        owner.activity.dialog.dismiss();
    }
}
