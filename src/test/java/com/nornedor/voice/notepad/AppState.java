/*
 * Test helper that puts the app's static state back to a fresh-launch baseline between Robolectric
 * tests, and can switch ads on the way a store install does. Tests call reset before building any
 * activity, and storeInstall before adjusting individual AdConfig fields.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nornedor.voice.notepad.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notes.db.AdConfig;
import app.notes.db.NoteRepository;

/** What the app keeps statically, put back as a fresh start has it, and a store install's ads. */
final class AppState {
    private AppState() {
    }

    /** A new repository for this test's database, and AdConfig's initial values (ads off). */
    static void reset() {
        // Clearing the singleton and executor makes the next getInstance build a new repository
        // rather than reuse one tied to an earlier test.
        NoteRepository.instance = null;
        NoteRepository.executor = null;
        AdConfig.facebookEnabled = true;
        AdConfig.adMobEnabled = false;
        AdConfig.adsEnabled = false;
        AdConfig.appLaunchCount = 1;
        AdConfig.adMobLaunchThreshold = 1;
        AdConfig.nativeAdsToShow = 3;
        AdConfig.bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
        AdConfig.exportPdfRewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    }

    /** Ads go on as for an install from the store: SplashActivity reads the installer. */
    static void storeInstall() {
        Context context = RuntimeEnvironment.getApplication();
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        // setup runs the splash's create path, which reads the installer and sets
        // AdConfig.adsEnabled; the assert stops the test if it did not.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AdConfig.adsEnabled);
    }
}
