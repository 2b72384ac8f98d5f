package com.nornedor.voice.notepad.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.notes.db.AdConfig;
import app.notes.db.NoteDatabaseHelper;
import app.notes.db.NoteEditor;
import app.notes.db.NoteRepository;
import app.ui.listeners.NavigationStateListener;
import app.ui.listeners.DismissDialogClickListener;
import app.ui.listeners.ExitAppClickListener;
import app.ui.listeners.MainNativeAdListener;
import app.ui.listeners.RateLaterClickListener;
import app.ui.listeners.RateNotNowClickListener;
import app.ui.listeners.RateOkClickListener;
import app.notes.ui.AddNoteFragment;
import app.notes.ui.EditNoteFragment;
import app.notes.ui.NotesFragment;
import app.notes.speech.NotesListFragment;
import app.notes.speech.SpeechNoteFragment;
import app.about.AboutFragment;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Hosts the note fragments, the bottom navigation, the banner and native ads, and the rate and
 * exit dialogs.
 */
public class MainActivity extends AppCompatActivity {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public FragmentManager fragmentManager;
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public com.google.android.gms.ads.AdView adMobBanner;
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public LinearLayout bannerSpace, mainBannerContainer;
    public InterstitialAd facebookInterstitial;
    public NativeBannerAd nativeBannerAd;
    public AdView facebookBannerAd;
    /**
     * Shared by the Google native ad and the Facebook native banner, so retries of one use up the
     * limit for the other.
     */
    public short retryCount = 0;
    public BottomNavigationView bottomNavigation;
    public NoteEditor noteEditor;
    public Dialog dialog;
    public NoteRepository noteRepository;

    // Click listener for bottom navigation
    public NavigationBarView.OnItemSelectedListener navItemListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Opens the tab's screen, added to the back stack under its class name, which
            // NavigationStateListener and onBackPressed compare against.
            Fragment fragment;
            if (item.getItemId() == R.id.nav_cornell_notes) {
                fragment = new NotesFragment();
            } else if (item.getItemId() == R.id.nav_voice_notes) {
                fragment = new NotesListFragment();
            } else if (item.getItemId() == R.id.nav_about) {
                fragment = new AboutFragment();
            } else {
                return false;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commit();
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Main activity creation

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bannerSpace = findViewById(R.id.ll_banner_space);
        mainBannerContainer = findViewById(R.id.fan_main_banner_container);
        bottomNavigation.setOnItemSelectedListener(navItemListener);

        fragmentManager = getSupportFragmentManager();
        // Only on a fresh start; after recreation the fragment manager restores its own back
        // stack.
        if (savedInstanceState == null) {
            // Open notes fragment upon starting app
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, new NotesFragment());
            // The back stack name is the fragment class name, which onBackPressed compares
            // against.
            transaction.addToBackStack(NotesFragment.class.getName());
            transaction.commit();
        }

        // Adds a new back stack listener and exception check
        try {
            NavigationStateListener backStackListener = new NavigationStateListener(this);
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdConfig.adsEnabled) {
            // Set up AdMob banner if enabled
            if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                adMobBanner = new com.google.android.gms.ads.AdView(this);
                adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adMobBanner.setAdUnitId(AdConfig.bannerAdUnitId);
                bannerSpace.addView(adMobBanner);
                adMobBanner.loadAd(new AdRequest.Builder().build());

                // We can just hide Facebook banner ad container
                mainBannerContainer.setVisibility(View.GONE);
                adMobBanner.setVisibility(View.VISIBLE);
                loadGoogleNativeAd();
            }
            else if (AdConfig.facebookEnabled) {
                // Set up Facebook banner if enabled
                mainBannerContainer.setVisibility(View.VISIBLE);
                // Never set on this path in onCreate, so this check only guards a null.
                if (adMobBanner != null) {
                    adMobBanner.setVisibility(View.GONE);
                }
                facebookBannerAd = new com.facebook.ads.AdView(MainActivity.this, AdConfig.bannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                mainBannerContainer.addView(facebookBannerAd);
                facebookBannerAd.loadAd();
                loadFacebookNativeBanner();
            }
        }

        noteRepository = NoteRepository.getInstance();
        // The repository is a singleton that outlives this activity, so the helper is created only
        // once.
        if (noteRepository.dbHelper == null) {
            // Initialize database helper
            noteRepository.dbHelper = new NoteDatabaseHelper(this);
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
            btn_rateOk.setOnClickListener(new RateOkClickListener(this));
            btn_rateLater.setOnClickListener(new RateLaterClickListener(this));
            btn_rateNotNow.setOnClickListener(new RateNotNowClickListener(this));

            // Make the dialog background transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }

        // The count is stored incremented after it was used above, so this launch's checks see the
        // old value.
        editor = prefs.edit();
        editor.putInt("appLaunchCount", AdConfig.appLaunchCount + 1);
        editor.apply();
    }

    /**
     * Builds a Google native ad loader with a content listener and an error listener, then
     * requests an ad.
     */
    public final void loadGoogleNativeAd() {
        // Ad loader stuff. With Google native, we need to load it ourselves.
        // The listeners below are attached to this loader before the AdLoader is built from it.
        AdLoader.Builder loader = new AdLoader.Builder(this, AdConfig.dialogNativeAdUnitId);

        // Build native ad loader
        MainNativeAdListener nativeAdListener = new MainNativeAdListener(this);
        loader.forNativeAd(nativeAdListener);

        // Build regular ad loader
        AdListener adListener = new AdListener() {
            @Override
            public void onAdImpression() {
                // Drop the native ad and retry loading within the limit
                nativeAd = null;
                retryCount++;
                // Stops retrying once retryCount reaches the limit; the counter is never reset
                // here.
                if (retryCount < AdConfig.nativeAdsToShow) {
                    loadGoogleNativeAd();
                }
            }
        };

        loader.withAdListener(adListener);

        AdLoader adLoader = loader.build();

        // Build the ad request and load the ad
        adLoader.loadAd(new AdRequest.Builder().build());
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
        NativeTemplateStyle templateStyles = new NativeTemplateStyle();
        template.setStyles(templateStyles);
        // Assign the native ad to the view
        template.setNativeAd(nativeAd);
    }

    /**
     * Builds and shows a choice dialog, adding a Google native ad or a Facebook native banner when
     * one is available.
     */
    public void showChoiceDialog(int layout_id, int yes_id, int no_id, int temp_med_id, int ad_cont_id,
                        View.OnClickListener listener_yes, View.OnClickListener listener_no) {
        // Choice dialog popup with native ad
        dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(layout_id);

        View btn = dialog.findViewById(yes_id);
        btn.setOnClickListener(listener_yes);

        btn = dialog.findViewById(no_id);
        btn.setOnClickListener(listener_no);

        // Uses the same network choice as onCreate so the ad matches the banner network in use.
        if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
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
        noteEditor = caller;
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
        nativeBannerAd = new NativeBannerAd(this, AdConfig.dialogNativePlacementId);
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
                if (retryCount < AdConfig.nativeAdsToShow) {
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
        int topIndex = fragmentManager.getBackStackEntryCount() - 1;

        // The entry name is the fragment class name given when it was added to the back stack.
        FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(topIndex);
        String entryName = backEntry.getName();

        if (Objects.equals(entryName, NotesFragment.class.getName())) {
            // Ask before exiting the application from the notes list
            bottomNavigation.getMenu().getItem(0).setChecked(true);
            showChoiceDialog(R.layout.dialog_exit_app, R.id.btn_dia_exi_yes, R.id.btn_dia_exi_no,
                    R.id.nat_tem_med_dia_exi_app, R.id.fan_native_dialog_exit,
                    new ExitAppClickListener(this), new DismissDialogClickListener(this));
        }
        else if (Objects.equals(entryName, AddNoteFragment.class.getName())
                || Objects.equals(entryName, EditNoteFragment.class.getName())
                || Objects.equals(entryName, SpeechNoteFragment.class.getName())
                || Objects.equals(entryName, app.notes.speech.EditNoteFragment.class.getName())) {
            // If the user is in a note editor mode, saves their note.
            // The editor on screen; the interstitial callbacks save through noteEditor as well.
            noteEditor = (NoteEditor) fragmentManager.findFragmentById(R.id.container);
            if (!noteEditor.isTitleEmpty()) {
                if (!AdConfig.adsEnabled) {
                    // With ads off, the note is saved at once.
                    noteEditor.saveNote();
                    return;
                }
                if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                    // The note is saved by the interstitial callbacks or directly if no ad is
                    // loaded.
                    showAdMobInterstitialThenSave();
                    return;
                }
                if (!AdConfig.facebookEnabled) {
                    noteEditor.saveNote();
                    return;
                }
                // A Facebook interstitial that failed to load has been set to null by its error
                // callback.
                if (facebookInterstitial != null) {
                    facebookInterstitial.show();
                }
            }
            noteEditor.saveNote();
        }
        else {
            // Any other screen goes back as usual.
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy database connection
        if (noteRepository != null) {
            // The helper lives on a singleton, so closing it here affects any other user of the
            // repository.
            NoteDatabaseHelper helper = noteRepository.dbHelper;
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
            adMobBanner.destroy();
        }

        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }

        // Called last so ad and database cleanup run while the activity is still valid.
        super.onDestroy();
    }

    public void loadAdMobInterstitial(String id, NoteEditor caller) {
        // Load a new AdMob interstitial
        noteEditor = caller;
        // A pending or loaded interstitial is kept rather than requesting another.
        if (adMobInterstitial == null) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, id, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the load error
                        adMobInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // Handle the ad
                        adMobInterstitial = interstitialAd;
                    }
                });
        }
    }

    /**
     * Saves the note either after the interstitial or immediately when none is loaded.
     */
    public void showAdMobInterstitialThenSave() {
        // Shows the interstitial if loaded, then saves the note
        if (adMobInterstitial != null) {
            // The content callback is set after show is called on the interstitial.
            adMobInterstitial.show(this);
            adMobInterstitial.setFullScreenContentCallback(
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Save the note if the ad could not be handled
                            noteEditor.saveNote();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clear the reference so the ad is not shown a second time
                            adMobInterstitial = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Save the note after the ad
                            noteEditor.saveNote();
                        }
                    });
        }
        else {
            noteEditor.saveNote();
        }
    }

    /**
     * Pops the back stack either after the interstitial or immediately when none is loaded.
     */
    public void showAdMobInterstitialThenBack() {
        // Shows the interstitial if loaded, then goes back
        if (adMobInterstitial != null) {
            adMobInterstitial.show(this);
            adMobInterstitial.setFullScreenContentCallback(
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Go back if the ad could not be handled
                            fragmentManager.popBackStack();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clear the reference so the ad is not shown a second time
                            adMobInterstitial = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Go back after the ad
                            fragmentManager.popBackStack();
                        }
                    });
        }
        else {
            fragmentManager.popBackStack();
        }
    }

}
