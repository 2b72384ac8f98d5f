/*
 * Handles the rate dialog's later button: records that choice, resets appLaunchCount to zero
 * through the activity's preferences editor, commits with apply and then closes the dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.nornedor.voice.notepad.activities.MainActivity;

public final class RateLaterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateLaterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editor.putString("selectButton", "btn_rateLater");
        activity.editor.putInt("appLaunchCount", 0);
        activity.editor.apply();
        activity.dialog.dismiss();
    }
}
