/*
 * Receives the loaded splash native ad, shows its container, calls proceedToMain, then binds the
 * ad to the small template view using default styles.
 */
package app.ui.listeners;

import android.view.View;

import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.SplashActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class SplashNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final SplashActivity activity;

    public SplashNativeAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        // An ad that arrives after the splash is destroyed is released at once, so it holds no
        // resources and touches no views.
        if (activity.isDestroyed()) {
            // Destroy the ad when the activity is already gone.
            nativeAd.destroy();
            return;
        }
        activity.nativeAdView.setVisibility(View.VISIBLE);
        activity.proceedToMain();

        NativeTemplateStyle styles = new NativeTemplateStyle();
        TemplateView template = activity.findViewById(R.id.native_small_splash);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
