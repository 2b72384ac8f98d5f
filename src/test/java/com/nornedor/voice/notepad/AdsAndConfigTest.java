package com.nornedor.voice.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nornedor.voice.notepad.activities.MainActivity;
import com.nornedor.voice.notepad.activities.PdfCreatorActivity;
import com.nornedor.voice.notepad.activities.SplashActivity;

import app.data.Note;
import app.notes.db.AdConfig;
import app.notes.db.NoteDatabaseHelper;
import app.notes.db.NoteRepository;
import app.notes.ui.PdfExportFragment;
import app.ui.listeners.RemoteConfigFetchListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Ads and Remote Config through the stand-ins, where every ad load and every fetch fails: the
 * export, the splash and the note save go on regardless; a fetch the test itself completes sets
 * AdConfig and picks the ad network.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppState.reset();
        NoteRepository.getInstance().dbHelper = new NoteDatabaseHelper(context);
    }

    /** Ads on with AdMob: the rewarded ad fails, and the PDF activity still starts, unless the note was left. */
    @Test
    public void failedAdLoadLetsExportProceed() throws Exception {
        NoteRepository.getInstance().insertCornellNote(new Note("Title", "Sum", "tag", "Details", "d", "t"));
        NoteRepository.getInstance().insertSimpleNote(new Note("Voice", "Details", "d", "t"));
        AppState.storeInstall();
        AdConfig.adMobEnabled = true;
        AdConfig.appLaunchCount = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PdfExportTest.openFirstRow(main, R.id.rv_allNotesList);
        PdfExportFragment details = (PdfExportFragment) main.fragmentManager.findFragmentById(R.id.container);

        assertEquals(PdfCreatorActivity.class.getName(), PdfExportTest.confirmExport(main).getComponent().getClassName());
        assertFalse(details.waitDialog.dialog.isShowing());

        leaveNoteWhileExportAdLoads(main);
        main.bottomNavigation.setSelectedItemId(R.id.nav_voice_notes);
        PdfExportTest.openFirstRow(main, R.id.allSimpleNotesList);
        leaveNoteWhileExportAdLoads(main);
    }

    /** Answers Yes to the export, leaves the note before the ad's answer comes, and checks that nothing opens. */
    private static void leaveNoteWhileExportAdLoads(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.export_pdf);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // Yes asks for the ad, whose answer is queued
        main.fragmentManager.popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Ads on with AdMob, the editor's interstitial failed to load: save in the menu still stores the note. */
    @Test
    public void failedInterstitialLetsNoteSave() throws Exception {
        AppState.storeInstall();
        AdConfig.adMobEnabled = true;
        AdConfig.appLaunchCount = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        typeTitleInNewNote(main, "Saved by menu");
        assertNull(main.adMobInterstitial);
        shadowOf(main).clickMenuItem(R.id.save);
        shadowOf(Looper.getMainLooper()).idle();

        List<Note> notes = NoteRepository.getInstance().getAllCornellNotes();
        assertEquals(1, notes.size());
        assertEquals("Saved by menu", notes.get(0).title);
    }

    /** A store install runs the Remote Config path; the fetch fails and the start button still shows. */
    @Test
    public void storeInstallSplashContinuesWhenFetchFails() {
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AdConfig.adsEnabled);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertEquals(0, splash.fanBannerContainer.getChildCount());

        // Left for another app before the fetch answers, and back: the start button still shows.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        left.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        left.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, left.get().startButton.getVisibility());
    }

    /**
     * A successful fetch reads every field from the defaults; with init_am false and init_fb true
     * the Audience Network banner is placed, and the splash moves on only once its load ends.
     */
    @Test
    public void successfulFetchSetsAdConfigAndPicksAudienceNetwork() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.startButton.setVisibility(View.INVISIBLE);
        splash.shimmerContainer.setVisibility(View.VISIBLE);

        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(R.xml.default_configs);
        AdConfig.adMobEnabled = true;
        AdConfig.facebookEnabled = false;
        AdConfig.adMobLaunchThreshold = 9;
        AdConfig.nativeAdsToShow = 0;
        AdConfig.bannerAdUnitId = "";
        AdConfig.exportPdfRewardedAdUnitId = "";
        splash.adUnitId = "";
        new RemoteConfigFetchListener(splash, config).onComplete(Tasks.forResult(true));

        assertFalse(AdConfig.adMobEnabled);
        assertTrue(AdConfig.facebookEnabled);
        assertEquals(1, AdConfig.adMobLaunchThreshold);
        assertEquals(3, AdConfig.nativeAdsToShow);
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdConfig.bannerAdUnitId);
        assertEquals("ca-app-pub-3940256099942544/5224354917", AdConfig.exportPdfRewardedAdUnitId);
        assertEquals("ca-app-pub-3940256099942544/8135179316", splash.adUnitId);
        assertEquals(1, splash.fanBannerContainer.getChildCount());
        assertSame(splash.bannerAdView, splash.fanBannerContainer.getChildAt(0));
        assertEquals(View.VISIBLE, splash.shimmerContainer.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, splash.shimmerContainer.getVisibility());
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
    }

    private static void typeTitleInNewNote(MainActivity main, String title) {
        main.findViewById(R.id.add_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText titleInput = main.findViewById(R.id.edt_title_add);
        assertNotNull(titleInput);
        titleInput.setText(title);
    }
}
