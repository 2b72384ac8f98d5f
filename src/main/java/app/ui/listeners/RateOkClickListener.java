/*
 * Handles the rate dialog's accept button: opens this app's store listing, then records the
 * choice, zeroes appLaunchCount and sets did_user_rate_app before closing the dialog.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nornedor.voice.notepad.activities.MainActivity;

public final class RateOkClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateOkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The market: scheme needs an installed store app. When none can handle it,
        // ActivityNotFoundException sends the same package id to the web listing instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
        }
        activity.editor.putString("selectButton", "btn_rateOk");
        activity.editor.putInt("appLaunchCount", 0);
        activity.editor.putBoolean("did_user_rate_app", true);
        activity.editor.apply();
        activity.dialog.dismiss();
    }
}
