/*
 * Click handler for the splash button that finishes the splash activity and starts the main
 * activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.nornedor.voice.notepad.activities.MainActivity;
import com.nornedor.voice.notepad.activities.SplashActivity;

public final class SplashContinueClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashContinueClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish only schedules the close after this callback returns, so starting the next
        // activity afterwards still works.
        activity.finish();
        activity.startActivity(new Intent(activity,
                MainActivity.class));
    }
}
