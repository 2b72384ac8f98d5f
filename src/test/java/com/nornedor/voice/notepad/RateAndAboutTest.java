/*
 * Robolectric tests for the launch-count rate prompt and the About tab's cards. Each test drives
 * SplashActivity and then MainActivity through launch(), and reads the app's "MyPref" preferences
 * directly to check two keys: "appLaunchCount" and "selectButton". Prompt buttons and About cards
 * are clicked on the live views. The intents they start are then taken one at a time from the
 * activity's shadow. The no-store test makes unresolvable intents fail, so the app's web fallback
 * is exercised.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.nornedor.voice.notepad.activities.MainActivity;
import com.nornedor.voice.notepad.activities.SplashActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rate prompt on every seventh launch, its three buttons, and the About screen's cards. */
@RunWith(RobolectricTestRunner.class)
public class RateAndAboutTest {

    /**
     * The market URI is expected when a store app can take the link. WEB_STORE is the fallback
     * page, and it is also the suffix of the share text.
     */
    private static final String STORE = "market://details?id=com.nornedor.voice.notepad";
    private static final String WEB_STORE =
            "https://play.google.com/store/apps/details?id=com.nornedor.voice.notepad";

    /**
     * This is the same preference file the app writes, so assertions see the app's stored values
     * without going through its UI.
     */
    private SharedPreferences prefs;

    @Before
    public void reset() {
        AppState.reset();
        // The handle is fetched after AppState.reset() so that every test starts from the reset
        // state before seeding keys.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /** A launch as the user makes it: the splash reads the launch count, then the main screen. */
    private static ActivityController<MainActivity> launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the main looper lets work posted during setup, such as showing the prompt, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean promptShown(MainActivity main) {
        // dialog stays null until the activity builds one, so a null check comes before
        // isShowing().
        return main.dialog != null && main.dialog.isShowing();
    }

    @Test
    public void ratePromptShowsOnTheSeventhLaunch() {
        // After launch n the stored count is n + 1, so the count is read and then incremented.
        // After six launches it holds 7, and the seventh launch shows the prompt and stores 8.
        for (int n = 1; n < 7; n++) {
            ActivityController<MainActivity> main = launch();
            assertFalse("launch " + n, promptShown(main.get()));
            assertEquals(n + 1, prefs.getInt("appLaunchCount", -1));
            // Each controller is taken to destroy so that only one MainActivity is live at the
            // next launch.
            main.pause().stop().destroy();
        }
        MainActivity main = launch().get();
        assertTrue(promptShown(main));
        assertTrue(main.dialog.findViewById(R.id.btn_rateOk).isShown());
        assertEquals(8, prefs.getInt("appLaunchCount", -1));
    }

    @Test
    public void ratePromptIsNotShownOnceTheUserHasRated() {
        // Seeding 7 makes the very next launch the prompting one.
        prefs.edit().putInt("appLaunchCount", 7).commit();
        MainActivity main = launch().get();
        // Later restarts the count at zero, and a count of zero asks again.
        main.dialog.findViewById(R.id.btn_rateLater).performClick();
        main = launch().get();
        assertTrue(promptShown(main));
        main.dialog.findViewById(R.id.btn_rateOk).performClick();
        // After Ok the count is 0 and selectButton is "btn_rateOk". This launch bumps the count to
        // 1 but shows nothing, because a saved rating suppresses the prompt even at count zero.
        main = launch().get();
        assertFalse(promptShown(main));
        assertEquals(1, prefs.getInt("appLaunchCount", -1));
    }

    @Test
    public void eachRateButtonSavesItsChoiceAndRestartsTheCount() {
        // Only Ok starts an activity; the other two buttons just save their choice and zero the
        // count.
        assertEquals(STORE, pressRateButton(R.id.btn_rateOk, "btn_rateOk"));
        assertNull(pressRateButton(R.id.btn_rateLater, "btn_rateLater"));
        assertNull(pressRateButton(R.id.btn_rateNotNow, "btn_rateNotNow"));
    }

    /** Presses one button of the seventh-launch prompt; returns the URI of the started intent. */
    private String pressRateButton(int buttonId, String choice) {
        // clear() removes the selectButton left by the previous press, because a saved
        // "btn_rateOk" would keep the next prompt from appearing.
        prefs.edit().clear().putInt("appLaunchCount", 7).commit();
        MainActivity main = launch().get();
        assertTrue(choice, promptShown(main));
        main.dialog.findViewById(buttonId).performClick();
        assertFalse(choice, main.dialog.isShowing());
        assertEquals(choice, prefs.getString("selectButton", null));
        assertEquals(choice, 0, prefs.getInt("appLaunchCount", -1));
        // getNextStartedActivity consumes the intent, so a null here means this press started
        // nothing.
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void aboutCardsStartRateShareAndMoreAppsIntents() {
        MainActivity main = launch().get();
        main.bottomNavigation.setSelectedItemId(R.id.nav_about);
        // Idling lets the tab's fragment transaction finish so the About cards exist before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.cv_share_app).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.share_message) + WEB_STORE,
                share.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.cv_more_apps).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", more.getDataString());

        // The rate card asks first: "no" only closes the dialog, "ok" opens the store.
        main.findViewById(R.id.cv_appreciate_dev).performClick();
        assertTrue(main.dialog.isShowing());
        main.dialog.findViewById(R.id.btn_dia_rate_no).performClick();
        assertFalse(main.dialog.isShowing());
        // No intent was queued by the "no" button.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.cv_appreciate_dev).performClick();
        main.dialog.findViewById(R.id.btn_dia_rate_ok).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void withoutAStoreAppBothRateButtonsOpenTheWebStorePage() {
        // Only a browser is installed: market:// links have no handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        prefs.edit().putInt("appLaunchCount", 7).commit();
        MainActivity main = launch().get();

        main.dialog.findViewById(R.id.btn_rateOk).performClick();
        // Both the prompt's Ok button and the About rate dialog fall back to the same web page.
        assertEquals(WEB_STORE, shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("btn_rateOk", prefs.getString("selectButton", null));

        main.bottomNavigation.setSelectedItemId(R.id.nav_about);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cv_appreciate_dev).performClick();
        main.dialog.findViewById(R.id.btn_dia_rate_ok).performClick();
        assertEquals(WEB_STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }
}
