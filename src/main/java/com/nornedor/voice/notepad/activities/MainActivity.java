package com.nornedor.voice.notepad.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornedor.voice.notepad.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.AdConfig;
import app.NoteDatabaseHelper;
import app.NoteEditor;
import app.NoteRepository;
import app.activities.BackStackListener;
import app.activities.ExitNoListener;
import app.activities.ExitYesListener;
import app.activities.GoogleNativeAdListener;
import app.activities.RateLaterListener;
import app.activities.RateNotNowListener;
import app.activities.RateOkListener;
import app.notes.ui.AddNoteFragment;
import app.notes.ui.EditNoteFragment;
import app.notes.ui.NotesFragment;
import app.notes.speech.SpeechNoteFragment;
import app.notes.speech.VoiceSettingsFragment;
import d.b.c.j;
import d.m.b.c0;
import e.c.b.b.a.c_2;
import e.c.b.b.a.e_2;
import e.c.b.b.a.f_2;
import e.c.b.b.a.i;
import e.c.b.b.a.l;
import e.c.b.b.a.m;
import e.c.b.b.a.z.b.g1;
import e.c.b.b.g.a.bp;
import e.c.b.b.g.a.cr;
import e.c.b.b.g.a.dq;
import e.c.b.b.g.a.f50;
import e.c.b.b.g.a.gr;
import e.c.b.b.g.a.j80;
import e.c.b.b.g.a.jp;
import e.c.b.b.g.a.jq;
import e.c.b.b.g.a.kt;
import e.c.b.b.g.a.lq;
import e.c.b.b.g.a.lt;
import e.c.b.b.g.a.ws;
import e.c.b.b.g.a.xs;
import e.c.b.b.g.a.zs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Hosts the note fragments, the bottom navigation, the banner and native ads, and the rate and
 * exit dialogs.
 */
public class MainActivity extends j {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefs_editor;
    public c0 fragmentManager;
    public e.c.b.b.a.c0.b nativeAd;
    public i adMobBanner;
    public e.c.b.b.a.a0.a adMobInterstitial;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public LinearLayout bannerSpace, main_banner_container;
    public InterstitialAd facebookInterstitial;
    public NativeBannerAd nativeBannerAd;
    public AdView facebookBannerAd;
    /**
     * Shared by the Google native ad and the Facebook native banner, so retries of one use up the
     * limit for the other.
     */
    public short retryCount = 0;
    public BottomNavigationView bottomNavigation;
    public NoteEditor adCallback;
    public Dialog dialog;
    public NoteRepository adManager;

    // Click listener for bottom navigation
    public e.c.b.c.u.f_2.c_2 navItemListener = new e.c.b.c.u.f_2.c_2() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Main activity creation

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bannerSpace = findViewById(R.id.ll_banner_space);
        main_banner_container = findViewById(R.id.fan_main_banner_container);
        bottomNavigation.setOnItemSelectedListener(navItemListener);

        fragmentManager = w();
        // Only on a fresh start; after recreation the fragment manager restores its own back
        // stack.
        if (savedInstanceState == null) {
            // Open notes fragment upon starting app
            d.m.b.a transaction = new d.m.b.a(fragmentManager);
            transaction.f(R.id.container, new NotesFragment());
            // The back stack name is the fragment class name, which onBackPressed compares
            // against.
            transaction.d(NotesFragment.class.getName());
            transaction.h();
        }

        // Adds a new back stack listener and exception check
        try {
            BackStackListener backStackListener = new BackStackListener(this);
            // The listener list is created lazily, so it may still be null here.
            if (fragmentManager.l == null) {
                fragmentManager.l = new ArrayList<>();
            }
            fragmentManager.l.add(backStackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdConfig.adsEnabled) {
            // Set up AdMob banner if enabled
            if (AdConfig.admobEnabled && AdConfig.appLaunchCount > AdConfig.adLaunchThreshold) {
                adMobBanner = new i(this);
                adMobBanner.setAdSize(e.c.b.b.a.g_2.h);
                adMobBanner.setAdUnitId(AdConfig.admobBannerUnitId);
                bannerSpace.addView(adMobBanner);
                f_2.a builder = new f_2.a();
                f_2 adRequest = new f_2(builder);
                adMobBanner.a(adRequest);

                // We can just hide Facebook banner ad container
                main_banner_container.setVisibility(View.GONE);
                adMobBanner.setVisibility(View.VISIBLE);
                loadGoogleNativeAd();
            }
            else if (AdConfig.facebookEnabled) {
                // Set up Facebook banner if enabled
                main_banner_container.setVisibility(View.VISIBLE);
                // Never set on this path in onCreate, so this check only guards a null.
                if (adMobBanner != null) {
                    adMobBanner.setVisibility(View.GONE);
                }
                facebookBannerAd = new com.facebook.ads.AdView(MainActivity.this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                main_banner_container.addView(facebookBannerAd);
                facebookBannerAd.loadAd();
                loadFacebookNativeBanner();
            }
        }

        adManager = NoteRepository.getInstance();
        // The repository is a singleton that outlives this activity, so the helper is created only
        // once.
        if (adManager.helper == null) {
            // Initialize database helper
            adManager.helper = new NoteDatabaseHelper(this);
        }


        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        boolean did_rate = prefs.getBoolean("did_user_rate_app", false);
        // Shown on every seventh launch, including a stored count of zero, until the user has
        // rated.
        if (AdConfig.appLaunchCount % 7 == 0 && !did_rate) {
            // Opens a rate dialog on an interval and shows a native ad in it
            dialog = new Dialog(this, R.style.AppTheme);
            dialog.setContentView(R.layout.rate_dialog);

            // Initialize rate option buttons
            Button btn_rateOk = dialog.findViewById(R.id.btn_rateOk);
            Button btn_rateLater = dialog.findViewById(R.id.btn_rateLater);
            Button btn_rateNotNow = dialog.findViewById(R.id.btn_rateNotNow);

            // Fills the ad slot only when a native ad has already loaded; otherwise the slot keeps
            // its layout visibility.
            populateNativeAd(dialog, R.id.nat_tem_med_rat_dia);

            // Initialize click listeners for rate option buttons
            btn_rateOk.setOnClickListener(new RateOkListener(this));
            btn_rateLater.setOnClickListener(new RateLaterListener(this));
            btn_rateNotNow.setOnClickListener(new RateNotNowListener(this));

            // Make the dialog background transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }

        // The count is stored incremented after it was used above, so this launch's checks see the
        // old value.
        prefs_editor = prefs.edit();
        prefs_editor.putInt("appLaunchCount", AdConfig.appLaunchCount + 1);
        prefs_editor.apply();
    }

    /**
     * Builds a Google native ad loader with a content listener and an error listener, then
     * requests an ad.
     */
    public final void loadGoogleNativeAd() {
        // Ad loader stuff. With Google native, we need to load it ourselves.
        String adUnit = AdConfig.googleNativeAdUnitId;
        e.c.b.b.d.n.m.i(this, "context cannot be null");
        jq ads = lq.f.b;
        f50 options = new f50();
        // The listeners below are attached to this loader before the AdLoader is built from it.
        cr loader = (cr) new dq(ads, this, adUnit, options).d(this, false);

        // Build native ad loader
        GoogleNativeAdListener nativeAdListener = new GoogleNativeAdListener(this);
        try {
            loader.z0(new j80(nativeAdListener));
        } catch (RemoteException e) {
            g1.j("Failed to add google native ad listener", e);
        }

        // Build regular ad loader
        c_2 adListener = new c_2() {
            @Override
            public void d() {
                // Drop the native ad and retry loading within the limit
                nativeAd = null;
                retryCount++;
                // Stops retrying once retryCount reaches MAX_RETRIES; the counter is never reset
                // here.
                if (retryCount < AdConfig.MAX_RETRIES) {
                    loadGoogleNativeAd();
                }
            }
        };

        try {
            loader.b3(new bp(adListener));
        } catch (RemoteException e) {
            g1.j("Failed to set AdListener.", e);
        }

        e_2 adLoader;
        try {
            adLoader = new e_2(this, loader.b(), jp.a);
        } catch (RemoteException e) {
            g1.g("Failed to build AdLoader.", e);
            // Build placeholder AdLoader
            lt placeholder = new lt();
            adLoader = new e_2(this, new kt(placeholder), jp.a);
        }

        // Build the ad request with the test device ID and load the ad
        ws requestBuilder = new ws();
        // Adds a fixed device ID to the request's test device list.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        xs adRequest = new xs(requestBuilder);
        try {
            adLoader.c.O1(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            g1.g("Failed to load ad.", e);
        }
    }

    /**
     * Populates the TemplateView in a dialog with the loaded native ad.
     *
     * @param dialog The dialog to populate with native ad view
     * @param template_id The id of the TemplateView element in the view containing the native ad view
     */
    public void populateNativeAd(Dialog dialog, int template_id) {
        // Returns without touching the view when no native ad has loaded.
        if (nativeAd == null) {
            return;
        }

        // Find the TemplateView element in the dialog
        TemplateView template = dialog.findViewById(template_id);
        // Show the ad
        template.setVisibility(View.VISIBLE);
        // Apply custom styles
        e.c.b.a.a.a templateStyles = new e.c.b.a.a.a();
        template.setStyles(templateStyles);
        // Assign the native ad to the view
        template.setNativeAd(nativeAd);
    }

    /**
     * Builds and shows an exit dialog, adding a Google native ad or a Facebook native banner when
     * one is available.
     */
    public void showExitDialog(int layout_id, int yes_id, int no_id, int temp_med_id, int ad_cont_id,
                        View.OnClickListener listener_yes, View.OnClickListener listener_no) {
        // Exit dialog popup with native ad
        dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(layout_id);

        View btn = dialog.findViewById(yes_id);
        btn.setOnClickListener(listener_yes);

        btn = dialog.findViewById(no_id);
        btn.setOnClickListener(listener_no);

        // Uses the same network choice as onCreate so the ad matches the banner network in use.
        if (AdConfig.admobEnabled && AdConfig.appLaunchCount > AdConfig.adLaunchThreshold) {
            populateNativeAd(dialog, temp_med_id);
        }
        else if (AdConfig.facebookEnabled && nativeBannerAd != null && nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated()) {
            // Unregister the previous ad
            nativeBannerAd.unregisterView();

            // Add the Ad view into the ad container
            nativeAdLayout = dialog.findViewById(ad_cont_id);
            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);

            // Inflate the Ad view from the native banner layout
            LinearLayout adView = (LinearLayout)
                    inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);

            nativeAdContainer = adView;
            nativeAdLayout.addView(adView);

            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeBannerAd, nativeAdLayout);
            // Cleared so repeated dialogs do not stack several AdChoices icons.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            // Create native UI using the ad metadata.
            com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            // Setting the Text
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and call-to-action receive clicks; the icon is passed as the media
            // view.
            nativeBannerAd.registerViewForInteraction(
                    nativeAdContainer, nativeAdIcon, clickableViews);

            // Set ad view
            nativeAdLayout.setVisibility(View.VISIBLE);
        }

        // The dialog is shown whether or not an ad was placed in it.
        dialog.show();
    }

    /**
     * Remembers the caller so later back presses can save its note, then starts loading a Facebook
     * interstitial.
     */
    public void loadFacebookInterstitial(String id, NoteEditor caller) {
        adCallback = caller;
        facebookInterstitial = new InterstitialAd(MainActivity.this, id);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                facebookInterstitial = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Creates and loads a Facebook native banner for use in the exit dialog.
     */
    public void loadFacebookNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, AdConfig.facebookNativeBannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Set the ad to null and load it again within the retry limit
                nativeBannerAd = null;
                retryCount++;
                if (retryCount < AdConfig.MAX_RETRIES) {
                    loadFacebookNativeBanner();
                }
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    @Override
    public void onBackPressed() {
        // Index of the top back stack entry; with an empty stack this is -1 and get throws.
        int i = fragmentManager.J();

        i--;

        // The entry name is the fragment class name given when it was added to the back stack.
        c0.j backEntry = fragmentManager.d_4.get(i);
        String str = backEntry.a();

        if (Objects.equals(str, NotesFragment.class.getName())) {
            // Ask before exiting the application from the notes list
            bottomNavigation.getMenu().getItem(0).setChecked(true);
            showExitDialog(R.layout.dialog_exit_app, R.id.btn_dia_exi_yes, R.id.btn_dia_exi_no,
                    R.id.nat_tem_med_dia_exi_app, R.id.fan_native_dialog_exit,
                    new ExitYesListener(this), new ExitNoListener(this));
        }
        else if (Objects.equals(str, AddNoteFragment.class.getName())
                || Objects.equals(str, EditNoteFragment.class.getName())
                || Objects.equals(str, SpeechNoteFragment.class.getName())
                || Objects.equals(str, VoiceSettingsFragment.class.getName())) {
            // If the user is in a note editor mode, saves their note.
            if (!adCallback.isTitleEmpty()) {
                if (!AdConfig.adsEnabled) {
                    // These early returns leave the note unsaved on this path; the save happens in
                    // the ad callbacks only on the AdMob branch.
                    return;
                }
                if (AdConfig.admobEnabled && AdConfig.appLaunchCount > AdConfig.adLaunchThreshold) {
                    // The note is saved by the interstitial callbacks or directly if no ad is
                    // loaded.
                    showAdMobInterstitialThenExit();
                    return;
                }
                if (!AdConfig.facebookEnabled) {
                    return;
                }
                // A Facebook interstitial that failed to load has been set to null by its error
                // callback.
                if (facebookInterstitial != null) {
                    facebookInterstitial.show();
                }
            }
            adCallback.saveNote();
        }
        else {
            // Any other screen only clears the add-note input; it does not pop the back stack.
            AddNoteFragment.clearInput();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy database connection
        if (adManager != null) {
            // The helper lives on a singleton, so closing it here affects any other user of the
            // repository.
            NoteDatabaseHelper helper = adManager.helper;
            if (helper != null) {
                helper.close();
            }
            // Stop the shared database executor
            ExecutorService executor = NoteRepository.executor;
            // The executor is nulled after shutdown so a later start can recreate it.
            if (executor != null && !executor.isShutdown()) {
                NoteRepository.executor.shutdownNow();
                NoteRepository.executor.shutdown();
                NoteRepository.executor = null;
            }
        }

        if (adMobBanner != null) {
            zs bannerClient = adMobBanner.n;
            try {
                // The remote banner view may not exist if the banner never loaded.
                gr remoteView = bannerClient.i;
                if (remoteView != null) {
                    remoteView.i();
                }
            } catch (RemoteException e) {
                g1.l("#007 Could not call remote method.", e);
            }
        }

        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }

        // Called last so ad and database cleanup run while the activity is still valid.
        super.onDestroy();
    }

    public void loadAdMobInterstitial(String id, NoteEditor caller) {
        // Load a new AdMob interstitial
        adCallback = caller;
        // A pending or loaded interstitial is kept rather than requesting another.
        if (adMobInterstitial == null) {
            f_2.a builder = new f_2.a();
            f_2 adRequest = new f_2(builder);

            e.c.b.b.a.a0.a.a(this, id, adRequest,
                new e.c.b.b.a.a0.b() {
                    @Override
                    public void a(m loadAdError) {
                        // Handle the load error
                        adMobInterstitial = null;
                    }

                    @Override
                    public void b(Object interstitialAd) {
                        // Handle the ad
                        adMobInterstitial = (e.c.b.b.a.a0.a) interstitialAd;
                    }
                });
        }
    }

    /**
     * Saves the note either after the interstitial or immediately when none is loaded.
     */
    public void showAdMobInterstitialThenExit() {
        // Shows the interstitial if loaded, then saves the note
        if (adMobInterstitial != null) {
            // The content callback is set after show is called on the interstitial.
            adMobInterstitial.d(this);
            adMobInterstitial.b(
                    new l() {

                        @Override
                        public void b(e.c.b.b.a.a adError) {
                            // Save the note if the ad could not be handled
                            adCallback.saveNote();
                        }

                        @Override
                        public void c() {
                            // Clear the reference so the ad is not shown a second time
                            adMobInterstitial = null;
                        }

                        @Override
                        public void a() {
                            // Save the note after the ad
                            adCallback.saveNote();
                        }
                    });
        }
        else {
            adCallback.saveNote();
        }
    }

    /**
     * Pops the back stack either after the interstitial or immediately when none is loaded.
     */
    public void showAdMobInterstitialThenBack() {
        // Shows the interstitial if loaded, then goes back
        if (adMobInterstitial != null) {
            adMobInterstitial.d(this);
            adMobInterstitial.b(
                    new l() {

                        @Override
                        public void b(e.c.b.b.a.a adError) {
                            // Go back if the ad could not be handled
                            fragmentManager.W();
                        }

                        @Override
                        public void c() {
                            // Clear the reference so the ad is not shown a second time
                            adMobInterstitial = null;
                        }

                        @Override
                        public void a() {
                            // Go back after the ad
                            fragmentManager.W();
                        }
                    });
        }
        else {
            fragmentManager.W();
        }
    }

}
