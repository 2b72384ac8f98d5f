/*
 * Click handler that closes the activity and every activity below it in the same task through
 * finishAffinity, leaving the app.
 */
package app.ui.listeners;

import android.view.View;

import com.nornedor.voice.notepad.activities.MainActivity;

public final class ExitAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
