/*
 * Runs when the remote configuration fetch finishes and applies the result to ads. On success it
 * copies counts, flags and ad ids into static AdConfig fields and the splash native ids into the
 * activity. It then picks one ad network and starts the splash ad. When no network is picked, or
 * when the fetch fails, it calls proceedToMain at once.
 */
package app.ui.listeners;

import android.util.Log;

import com.nornedor.voice.notepad.activities.SplashActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.notes.db.AdConfig;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFetchListener(SplashActivity activity, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // When the task failed, no values are read and the splash moves on to the main screen at
        // once.
        if (task.isSuccessful()) {
            AdConfig.nativeAdsToShow = remoteConfig.getLong("NoOfNativeAdsToShow");
            AdConfig.adMobEnabled = remoteConfig.getBoolean("init_am");
            AdConfig.facebookEnabled = remoteConfig.getBoolean("init_fb");
            // Narrowing to short wraps large values, so 40000 becomes -25536. With a threshold of
            // 3, launch counts up to 3 skip the first network and counts from 4 use it.
            AdConfig.adMobLaunchThreshold = (short) remoteConfig.getLong("app_launches_to_am");
            Log.e("TAGret", "loadRConfigVariables: truebuildtyperelease");
            // Both splash ids are used by the load requests below, so they are set before the
            // network is chosen.
            activity.nativePlacementId = remoteConfig.getString("splash_fb_native_ad_id");
            activity.adUnitId = remoteConfig.getString("splash_am_native_ad_id");
            // The remaining ids are only stored here; this listener does not use them.
            AdConfig.bannerPlacementId = remoteConfig.getString("main_fb_banner_ad_id");
            AdConfig.bannerAdUnitId = remoteConfig.getString("main_am_banner_ad_id");
            AdConfig.editNoteInterstitialPlacementId = remoteConfig.getString("edit_note_fb_inters_ad_id");
            AdConfig.editNoteInterstitialAdUnitId = remoteConfig.getString("edit_note_am_inters_ad_id");
            AdConfig.addNoteInterstitialPlacementId = remoteConfig.getString("add_note_fb_inters_ad_id");
            AdConfig.addNoteInterstitialAdUnitId = remoteConfig.getString("add_note_am_inters_ad_id");
            AdConfig.dialogNativePlacementId = remoteConfig.getString("dialogs_fb_native_ad_id");
            AdConfig.dialogNativeAdUnitId = remoteConfig.getString("dialogs_am_native_ad_id");
            AdConfig.exportPdfInterstitialPlacementId = remoteConfig.getString("export_pdf_fb_inters_ad_id");
            AdConfig.exportPdfRewardedAdUnitId = remoteConfig.getString("export_pdf_am_rewarded_ad_id");

            // The first network is used only when adMobEnabled is set and appLaunchCount exceeds
            // adMobLaunchThreshold; otherwise the second if enabled; otherwise no ad.
            if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {

                // Initializes the Mobile Ads SDK.
                MobileAds.initialize(activity, NoOpInitializationListener.INSTANCE);

                // Loads the splash native ad.
                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.adUnitId);
                // When an ad loads, the native listener leaves the splash, and when loading fails,
                // the ad listener does, so both outcomes move on.
                builder.forNativeAd(new SplashNativeAdListener(activity));
                builder.withAdListener(new SplashAdListener(activity));

                AdLoader adLoader = builder.build();

                adLoader.loadAd(new AdRequest.Builder().build());
            } else if (AdConfig.facebookEnabled) {
                // The second network shows a banner built from the splash native placement id. The
                // banner is added to the container before loading, and its result goes to the
                // activity's listener.
                AudienceNetworkAds.initialize(activity);
                activity.bannerAdView = new AdView(activity, activity.nativePlacementId, AdSize.BANNER_HEIGHT_90);
                activity.fanBannerContainer.addView(activity.bannerAdView);
                activity.bannerAdView.loadAd(activity.bannerAdView.buildLoadAdConfig().withAdListener(activity.adListener).build());
            } else {
                // Reached when the first network is off or not yet unlocked by the launch count,
                // and the second network is off.
                activity.proceedToMain();
            }
        } else {
            activity.proceedToMain();
        }

    }
}
