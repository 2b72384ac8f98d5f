/*
 * Ad callback for the splash native request that moves to the main screen when loading fails;
 * other events keep the base behavior.
 */
package app.ui.listeners;

import com.nornedor.voice.notepad.activities.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.proceedToMain();
    }
}
