/*
 * Task that makes the splash start button visible; because it changes a view, it has to run on the
 * main thread.
 */
package app.ui.listeners;

import android.view.View;

import com.nornedor.voice.notepad.activities.SplashActivity;

public final class SplashShowViewRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashShowViewRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startButton.setVisibility(View.VISIBLE);
    }
}
