/*
 * Load callback that stores each delivered native ad in the activity's nativeAd field, overwriting
 * the previous reference, so the ad can be read from the activity.
 */
package app.ui.listeners;

import com.nornedor.voice.notepad.activities.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

public final class MainNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAd = nativeAd;
    }
}
