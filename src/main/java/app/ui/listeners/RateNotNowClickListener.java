/*
 * Handles the rate dialog's not-now button: stores that choice, sets appLaunchCount back to zero,
 * commits the edits with apply and dismisses the activity's dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.nornedor.voice.notepad.activities.MainActivity;

public final class RateNotNowClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateNotNowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editor.putString("selectButton", "btn_rateNotNow");
        activity.editor.putInt("appLaunchCount", 0);
        activity.editor.apply();
        activity.dialog.dismiss();
    }
}
