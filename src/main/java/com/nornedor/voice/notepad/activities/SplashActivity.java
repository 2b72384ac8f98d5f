/*
 * Splash screen that decides whether ads run and when to move on. It loads the saved launch count,
 * then enables ads only when the app's installer package is in a fixed two-entry list. With ads
 * on, it fetches remote config and leaves the next step to RemoteConfigFetchListener; otherwise it
 * calls proceedToMain at once. proceedToMain hides the shimmer placeholder and posts
 * SplashShowViewRunnable after 1.5 s, and the banner listener also calls it on both load and
 * error. The start button gets its own continue listener.
 */
package com.nornedor.voice.notepad.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nornedor.voice.notepad.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.db.AdConfig;
import app.ui.listeners.RemoteConfigFetchListener;
import app.ui.listeners.SplashContinueClickListener;
import app.ui.listeners.SplashShowViewRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    public String adUnitId = "ca-app-pub-3940256099942544/8135179316";
    public String nativePlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public AdView bannerAdView;
    public TemplateView nativeAdView;
    public LinearLayout fanBannerContainer;
    public SharedPreferences prefs;
    public Button startButton;
    public ShimmerFrameLayout shimmerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Initialize Views
        nativeAdView = findViewById(R.id.native_small_splash);
        fanBannerContainer = findViewById(R.id.fan_banner_container);
        // This lookup has to happen before proceedToMain can run, because proceedToMain uses
        // shimmerContainer right away.
        shimmerContainer = findViewById(R.id.shimmer_view_container);

        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        if (prefs != null) {
            // The stored launch count goes into AdConfig.appLaunchCount; it is 1 when nothing has been
            // saved yet.
            AdConfig.appLaunchCount = prefs.getInt("appLaunchCount", 1);
        }

        // These are the installer packages accepted for turning ads on; any other installer leaves
        // ads off.
        List<String> installers = new ArrayList<String>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        String installerPackageId = this.getPackageManager().getInstallerPackageName(this.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded for the package, and
        // that case also turns ads off.
        AdConfig.adsEnabled = installerPackageId != null && installers.contains(installerPackageId);

        if (AdConfig.adsEnabled) {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // A builder with nothing set yields the library's default fetch settings.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // Loading in-app defaults first means config values exist even if the fetch fails.
            firebaseRemoteConfig.setDefaultsAsync(R.xml.default_configs);
            // The listener is not bound to this activity's lifecycle, so a fetch that ends while
            // the splash is stopped still moves it on; that is left to RemoteConfigFetchListener.
            firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new RemoteConfigFetchListener(this, firebaseRemoteConfig));
        } else {
            // Without ads, the splash moves on immediately; this works only because
            // shimmerContainer was already found a few lines above.
            proceedToMain();
        }

        shimmerContainer = findViewById(R.id.shimmer_view_container);

        startButton = findViewById(R.id.btn_start_splash);
        startButton.setOnClickListener(new SplashContinueClickListener(this));
    }

    public final void proceedToMain() {
        shimmerContainer.setVisibility(View.GONE);
        // A Handler created without a Looper binds to the calling thread's looper, which is the
        // main thread here, so the runnable runs on the UI thread 1500 ms later.
        new Handler().postDelayed(new SplashShowViewRunnable(this), 1500L);
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Banner ad listener: both onError and onAdLoaded call proceedToMain, so a failed ad load
     * still moves the splash on.
     */
    public final AdListener adListener = new AdListener() {

        @Override
        public void onError(Ad ad, AdError adError) {
            proceedToMain();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Once the banner has loaded, its container is shown and the native template is
            // hidden, so only one ad slot is visible.
            fanBannerContainer.setVisibility(View.VISIBLE);
            nativeAdView.setVisibility(View.GONE);
            proceedToMain();
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad was clicked
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression recorded
        }
    };
}
