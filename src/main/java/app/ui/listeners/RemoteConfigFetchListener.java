package app.ui.listeners;

import android.os.RemoteException;
import android.util.Log;

import com.nornedor.voice.notepad.activities.SplashActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.notes.db.AdConfig;

import e.c.b.b.a.z.b.g1;
import e.c.b.b.g.a.a50;
import e.c.b.b.g.a.at;
import e.c.b.b.g.a.bp;
import e.c.b.b.g.a.bt;
import e.c.b.b.g.a.cr;
import e.c.b.b.g.a.ct;
import e.c.b.b.g.a.dq;
import e.c.b.b.g.a.dt;
import e.c.b.b.g.a.f50;
import e.c.b.b.g.a.ff0;
import e.c.b.b.g.a.j80;
import e.c.b.b.g.a.jp;
import e.c.b.b.g.a.kt;
import e.c.b.b.g.a.lq;
import e.c.b.b.g.a.lt;
import e.c.b.b.g.a.mq;
import e.c.b.b.g.a.su;
import e.c.b.b.g.a.ws;
import e.c.b.b.g.a.xs;
import e.c.d.t.k;

/**
 * Runs when the remote config fetch finishes, and either sets up one of two ad networks for the
 * splash or moves straight on.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;
    public final k remoteConfig;

    public RemoteConfigFetchListener(SplashActivity activity, k remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // When m reports false, no values are read and the splash moves on to the main screen at
        // once.
        if (task.m()) {
            // Each read overwrites a static field, so later screens see the fetched values.
            AdConfig.adTimeout = remoteConfig.b("NoOfNativeAdsToShow");
            AdConfig.isLogging = remoteConfig.a("init_am");
            AdConfig.isEnabled = remoteConfig.a("init_fb");
            // The cast to short keeps only the low 16 bits, so 70000 becomes 4464.
            AdConfig.adPriority = (short) remoteConfig.b("app_launches_to_am");
            Log.e("TAGret", "loadRConfigVariables: truebuildtyperelease");
            activity.nativePlacementId = remoteConfig.c("splash_fb_native_ad_id");
            activity.adUnitId = remoteConfig.c("splash_am_native_ad_id");
            AdConfig.nativeAdPlacementId = remoteConfig.c("main_fb_banner_ad_id");
            AdConfig.bannerAdUnitId = remoteConfig.c("main_am_banner_ad_id");
            AdConfig.appOpenPlacementId = remoteConfig.c("edit_note_fb_inters_ad_id");
            AdConfig.interstitialAdUnitId = remoteConfig.c("edit_note_am_inters_ad_id");
            AdConfig.interstitialPlacementId = remoteConfig.c("add_note_fb_inters_ad_id");
            AdConfig.rewardedAdUnitId = remoteConfig.c("add_note_am_inters_ad_id");
            AdConfig.rewardPlacementId = remoteConfig.c("dialogs_fb_native_ad_id");
            AdConfig.nativeAdUnitId = remoteConfig.c("dialogs_am_native_ad_id");
            AdConfig.bannerPlacementId = remoteConfig.c("export_pdf_fb_inters_ad_id");
            AdConfig.appOpenAdUnitId = remoteConfig.c("export_pdf_am_rewarded_ad_id");

            // The first network is used only when isLogging is set and adFormat exceeds
            // adPriority; otherwise the second if enabled; otherwise no ad.
            if (AdConfig.isLogging && AdConfig.adFormat > AdConfig.adPriority) {

                // Initializes the Mobile Ads SDK.
                NoOpInterstitialListener listener = NoOpInterstitialListener.INSTANCE;
                dt sdkManager = dt.a();
                // Both flags are read under the lock, and the third branch sets d before its work,
                // so a later call takes the first branch and only queues its listener.
                synchronized (sdkManager.b) {
                    if (sdkManager.d) {
                        dt.a().a_4.add(listener);
                    } else if (sdkManager.e_4) {
                        listener.onInitializationComplete(sdkManager.c());
                    } else {
                        sdkManager.d = true;
                        dt.a().a_4.add(listener);
                        try {
                            // Created once and kept in a static field, so later runs reuse it.
                            if (a50.b == null) {
                                a50.b = new a50();
                            }

                            a50.b.a(activity, null);
                            sdkManager.d(activity);

                            sdkManager.c.u0(new ct(sdkManager));
                            sdkManager.c.U0(new f50());
                            sdkManager.c.b();
                            sdkManager.c.c2(null, new e.c.b.b.e.b<>(null));
                            su.a(activity);
                            // When both tests fail, the listener is posted to run later instead of
                            // being called here.
                            if (!mq.d.c.a(su.i3) && !sdkManager.b().endsWith("0")) {
                                g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                sdkManager.g = new bt(sdkManager);
                                ff0.b.post(new at(sdkManager, listener));
                            }
                        } catch (RemoteException ex) {
                            // A remote failure is only logged; the ad request below still goes
                            // ahead.
                            g1.j("MobileAdsSettingManager initialization failed", ex);
                        }
                    }
                }

                // Loads the splash native ad.
                String adUnitId = activity.adUnitId;
                e.c.b.b.d.n.m.i(activity, "context cannot be null");
                cr builder = (cr) new dq(lq.f.b, activity, adUnitId, new f50()).d(activity, false);
                SplashNativeAdListener nativeAdListener = new SplashNativeAdListener(activity);
                // Each setup step logs its own remote failure and continues, so one failed step
                // does not stop the load.
                try {
                    builder.z0(new j80(nativeAdListener));
                } catch (RemoteException ex) {
                    g1.j("Failed to add google native ad listener", ex);
                }


                SplashAdListener adListener = new SplashAdListener(activity);
                try {
                    builder.b3(new bp(adListener));
                } catch (RemoteException ex) {
                    g1.j("Failed to set AdListener.", ex);
                }

                e.c.b.b.a.e_2 adLoader;
                try {
                    adLoader = new e.c.b.b.a.e_2(activity, builder.b(), jp.a);
                } catch (RemoteException ex) {
                    g1.g("Failed to build AdLoader.", ex);
                    adLoader = new e.c.b.b.a.e_2(activity, new kt(new lt()), jp.a);
                }

                ws requestBuilder = new ws();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                xs request = new xs(requestBuilder);
                try {
                    adLoader.c.O1(adLoader.a.a(adLoader.b, request));
                } catch (RemoteException ex) {
                    g1.g("Failed to load ad.", ex);
                }
            } else if (AdConfig.isEnabled) {
                AudienceNetworkAds.initialize(activity);
                // The second network uses nativePlacementId for a 90-high banner, and its outcome
                // goes to the activity's adListener.
                activity.bannerAdView = new AdView(activity, activity.nativePlacementId, AdSize.BANNER_HEIGHT_90);
                activity.fanBannerContainer.addView(activity.bannerAdView);
                activity.bannerAdView.loadAd(activity.bannerAdView.buildLoadAdConfig().withAdListener(activity.adListener).build());
            } else {
                // Neither network is enabled, so the splash moves on without an ad.
                activity.proceedToMain();
            }
        } else {
            activity.proceedToMain();
        }

    }
}
