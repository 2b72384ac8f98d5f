/*
 * Runs checks under Robolectric on several small library classes, driving each one directly rather
 * than through an activity. The Custom Tabs tests put CustomTabsService.Stub.Proxy in front of an
 * in-process binder, so each proxy call goes through a real Parcel transaction and reaches either
 * a recording service stub or a binder that writes an exception into the reply. FilePrintAdapter
 * is driven with recording layout and write callbacks, using files in the application's cache
 * directory. ZoomLayout is checked by passing MotionEvents to the touch listener it registered,
 * with scale factors forced on that listener's detector through its shadow. The mediation tests
 * call each forwarder's callbacks in order and check that a recording listener saw every event,
 * paired with the same adapter.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.nornedor.voice.notepad.custom.ZoomLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ads.LegacyAdSize;
import app.ads.mediation.AdListenerAdapter;
import app.ads.mediation.InterstitialLoadCallback;
import app.print.FilePrintAdapter;
import app.zoom.ZoomTouchListener;
import customtabs.CustomTabsService;

/**
 * The library pieces: CustomTabsService's proxy transactions, LegacyAdSize equality, FilePrintAdapter's
 * copy, ZoomLayout's clamping and the mediation forwarders.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    // ---- CustomTabsService.Stub.Proxy against androidx.browser's real service stub ----

    /** The real remote side: its onTransact checks the token and dispatches by transaction code. */
    static class RecordingTabsService extends ICustomTabsService.Stub {
        /**
         * Boxed so that null means warmup never reached this stub.
         */
        Long warmedUpWith;
        /**
         * Stays null until newSession runs on this stub. The warmup check relies on this to tell
         * the two transactions apart.
         */
        ICustomTabsCallback sessionCallback;
        /**
         * Both warmup and newSession return this value. The test sets it to true and then false,
         * so a reply that did not travel back through the Parcel would show up as a mismatch.
         */
        boolean answer;

        @Override public boolean warmup(long flags) {
            warmedUpWith = flags;
            return answer;
        }

        @Override public boolean newSession(ICustomTabsCallback callback) {
            sessionCallback = callback;
            return answer;
        }

        /**
         * Every method the tests never call throws, so a proxy call sent with the wrong
         * transaction code fails loudly instead of returning a default.
         */
        @Override public boolean newSessionWithExtras(ICustomTabsCallback c, Bundle b) {
            throw new AssertionError("newSessionWithExtras");
        }

        @Override public boolean mayLaunchUrl(ICustomTabsCallback c, Uri u, Bundle b, List<Bundle> l) {
            throw new AssertionError("mayLaunchUrl");
        }

        @Override public Bundle extraCommand(String s, Bundle b) {
            throw new AssertionError("extraCommand");
        }

        @Override public boolean updateVisuals(ICustomTabsCallback c, Bundle b) {
            throw new AssertionError("updateVisuals");
        }

        @Override public boolean requestPostMessageChannel(ICustomTabsCallback c, Uri u) {
            throw new AssertionError("requestPostMessageChannel");
        }

        @Override public boolean requestPostMessageChannelWithExtras(ICustomTabsCallback c, Uri u, Bundle b) {
            throw new AssertionError("requestPostMessageChannelWithExtras");
        }

        @Override public int postMessage(ICustomTabsCallback c, String s, Bundle b) {
            throw new AssertionError("postMessage");
        }

        @Override public boolean validateRelationship(ICustomTabsCallback c, int i, Uri u, Bundle b) {
            throw new AssertionError("validateRelationship");
        }

        @Override public boolean receiveFile(ICustomTabsCallback c, Uri u, int i, Bundle b) {
            throw new AssertionError("receiveFile");
        }
    }

    /**
     * A callback stub the proxy can write into the parcel as a binder. In-process, the service
     * side gets back this same object, which the session test asserts.
     */
    static class NoOpTabsCallback extends ICustomTabsCallback.Stub {
        @Override public void onNavigationEvent(int e, Bundle b) {}
        @Override public void extraCallback(String s, Bundle b) {}
        @Override public void onMessageChannelReady(Bundle b) {}
        @Override public void onPostMessage(String s, Bundle b) {}
        @Override public void onRelationshipValidationResult(int i, Uri u, boolean r, Bundle b) {}
        @Override public Bundle extraCallbackWithResult(String s, Bundle b) { return null; }
    }

    @Test
    public void customTabsProxyCallsWarmupAndNewSessionOnTheRealServiceStub() throws Exception {
        RecordingTabsService service = new RecordingTabsService();
        // The proxy treats the stub as its remote binder. The assertions right after each call
        // rely on the stub's fields already being set when the proxy returns.
        CustomTabsService proxy = new CustomTabsService.Stub.Proxy(service);
        assertSame(service, proxy.asBinder());

        service.answer = true;
        // This flag value needs more than 32 bits (it is 0x12_3456_789A), so a proxy that wrote it
        // as an int would record a different number.
        assertTrue(proxy.warmup(0x1234_5678_9AL));
        assertEquals(Long.valueOf(0x1234_5678_9AL), service.warmedUpWith);
        assertNull("warmup must not reach newSession", service.sessionCallback);

        // Flipped to false so that a proxy returning a fixed true would fail here.
        service.answer = false;
        NoOpTabsCallback callback = new NoOpTabsCallback();
        assertFalse(proxy.newSession(callback));
        assertSame(callback, service.sessionCallback);
    }

    @Test
    public void customTabsProxyRethrowsTheExceptionTheRemoteSideWrote() {
        // Answers every transaction by writing an exception into the reply. enforceInterface first
        // checks that the proxy wrote the interface token, and throws a SecurityException if it
        // did not.
        Binder failing = new Binder() {
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                // The message carries the transaction code, so the assertions below pin warmup to
                // code 2 and newSession to code 3.
                reply.writeException(new IllegalStateException("remote refused " + code));
                return true;
            }
        };
        CustomTabsService proxy = new CustomTabsService.Stub.Proxy(failing);
        // The proxy reads the exception from the reply and throws it in the caller, with the same
        // type and message.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> proxy.warmup(1));
        assertEquals("remote refused 2", e.getMessage());
        e = assertThrows(IllegalStateException.class, () -> proxy.newSession(new NoOpTabsCallback()));
        assertEquals("remote refused 3", e.getMessage());
    }

    // ---- LegacyAdSize ----

    @Test
    public void adSize2EqualityAndHashFollowWidthAndHeightOnly() {
        // Same 300 x 250 dimensions as MEDIUM_RECTANGLE but a different format string, so equality
        // has to ignore the format.
        LegacyAdSize rectangle = new LegacyAdSize(300, 250, "mb");
        assertEquals(LegacyAdSize.MEDIUM_RECTANGLE, rectangle); // its format is "as"
        assertEquals(LegacyAdSize.MEDIUM_RECTANGLE.hashCode(), rectangle.hashCode());
        // A size wrapped from a plain AdSize is equal as well, because only the width and height
        // are compared.
        assertEquals(rectangle, new LegacyAdSize(new AdSize(300, 250)));

        // A difference of one pixel in either dimension breaks equality.
        assertNotEquals(LegacyAdSize.MEDIUM_RECTANGLE, new LegacyAdSize(300, 251, "as"));
        assertNotEquals(LegacyAdSize.MEDIUM_RECTANGLE, new LegacyAdSize(301, 250, "as"));
        assertNotEquals(LegacyAdSize.BANNER, LegacyAdSize.FULL_BANNER);
        assertFalse(rectangle.equals(null));
        assertFalse(rectangle.equals(rectangle.adSize)); // the wrapped size is another type

        // toString matches that of an AdSize with the same dimensions.
        assertEquals(new AdSize(728, 90).toString(), LegacyAdSize.LEADERBOARD.toString());
        assertEquals(new AdSize(-3, -4).toString(), LegacyAdSize.FLUID.toString()); // not the smart banner's -1 x -2
    }

    // ---- FilePrintAdapter ----

    static class RecordingWrite extends PrintDocumentAdapter.WriteResultCallback {
        /**
         * Each field stays null until its callback runs; the tests check that exactly one of them
         * is set.
         */
        PageRange[] finished;
        CharSequence failed;

        @Override public void onWriteFinished(PageRange[] pages) {
            finished = pages;
        }

        @Override public void onWriteFailed(CharSequence error) {
            failed = error;
        }
    }

    static class RecordingLayout extends PrintDocumentAdapter.LayoutResultCallback {
        PrintDocumentInfo info;
        /**
         * Boxed so that null means onLayoutFinished never ran.
         */
        Boolean changed;
        boolean cancelled;

        @Override public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
            this.info = info;
            this.changed = changed;
        }

        @Override public void onLayoutCancelled() {
            cancelled = true;
        }
    }

    /**
     * Returns a path in the application's cache directory without creating the file.
     */
    private static File tempFile(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return new File(context.getCacheDir(), name);
    }

    private static ParcelFileDescriptor openForWrite(File file) throws Exception {
        // TRUNCATE makes sure no bytes from a longer earlier file at the same path survive past
        // the copied data.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY
                | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
    }

    @Test
    public void printWriteCopiesTheWholeFileAndReportsAllPages() throws Exception {
        // 2500 bytes make two full buffers plus a 452-byte tail, so a short final read must be
        // copied as well.
        byte[] pdf = new byte[2500]; // more than two of the adapter's 1 KB buffers
        // The fixed seed makes the file content the same on every run.
        new Random(7).nextBytes(pdf);
        File source = tempFile("note.pdf");
        Files.write(source.toPath(), pdf);
        File printed = tempFile("printed.pdf");
        RecordingWrite callback = new RecordingWrite();

        ParcelFileDescriptor destination = openForWrite(printed);
        // Only page 0 is requested, yet the assertions expect the whole file and ALL_PAGES back.
        new FilePrintAdapter(source).onWrite(new PageRange[]{new PageRange(0, 0)}, destination,
                new CancellationSignal(), callback);

        assertArrayEquals(pdf, Files.readAllBytes(printed.toPath()));
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, callback.finished);
        assertNull(callback.failed);
    }

    @Test
    public void printWriteOfAMissingFileReportsNoSuccess() throws Exception {
        RecordingWrite callback = new RecordingWrite();
        // No test writes gone.pdf, so the source is missing and the write must report failure
        // instead of finishing.
        new FilePrintAdapter(tempFile("gone.pdf")).onWrite(new PageRange[]{PageRange.ALL_PAGES},
                openForWrite(tempFile("printed.pdf")), new CancellationSignal(), callback);
        assertNull(callback.finished);
        assertNotNull(callback.failed);
    }

    @Test
    public void printLayoutReportsTheDocumentUnlessCancelled() {
        FilePrintAdapter adapter = new FilePrintAdapter(tempFile("Shopping list.pdf"));

        RecordingLayout layout = new RecordingLayout();
        // Passes null for the old attributes, new attributes and extras; the layout result depends
        // only on the file and the cancellation signal.
        adapter.onLayout(null, null, new CancellationSignal(), layout, null);
        // The document name is the file's full name, including its space and extension.
        assertEquals("Shopping list.pdf", layout.info.getName());
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, layout.info.getContentType());
        assertEquals(PrintDocumentInfo.PAGE_COUNT_UNKNOWN, layout.info.getPageCount());
        assertEquals(Boolean.TRUE, layout.changed);
        assertFalse(layout.cancelled);

        CancellationSignal cancelled = new CancellationSignal();
        // Cancelled before the call, so the adapter must report onLayoutCancelled and never
        // onLayoutFinished.
        cancelled.cancel();
        RecordingLayout cancelledLayout = new RecordingLayout();
        adapter.onLayout(null, null, cancelled, cancelledLayout, null);
        assertTrue(cancelledLayout.cancelled);
        assertNull(cancelledLayout.info);
    }

    // ---- ZoomLayout with ZoomTouchListener ----

    /** A ZoomLayout in a parent, with one 400 x 600 child, as the PDF screen holds its pages. */
    private static ZoomLayout zoomLayout() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        ZoomLayout zoom = new ZoomLayout(context, null);
        View pages = new View(context);
        zoom.addView(pages);
        parent.addView(zoom);
        // The child is laid out by hand because no layout pass runs. Its 400 x 600 size sets the
        // drag limits, for example width 400 × (scale 2 − 1) = 400.
        pages.layout(0, 0, 400, 600);
        return zoom;
    }

    private static void touch(ZoomLayout zoom, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // Takes the listener that ZoomLayout registered on itself and calls it directly, with no
        // view dispatch in between.
        ZoomTouchListener listener = (ZoomTouchListener) shadowOf(zoom).getOnTouchListener();
        // Every event in these gestures must be consumed.
        assertTrue(listener.onTouch(zoom, event));
        event.recycle();
    }

    /** One step of a pinch as the layout's scale detector reports it. */
    private static void pinch(ZoomLayout zoom, float factor, float focusX, float focusY) {
        ZoomTouchListener listener = (ZoomTouchListener) shadowOf(zoom).getOnTouchListener();
        // The detector's shadow lets the test fix the scale factor and focus instead of
        // synthesising two-finger motion.
        shadowOf(listener.scaleDetector).setScaleFactor(factor);
        shadowOf(listener.scaleDetector).setFocusXY(focusX, focusY);
        // Calls the layout's onScale with the listener's own detector, then sends a MOVE at the
        // focus before the child is checked.
        zoom.onScale(listener.scaleDetector);
        touch(zoom, MotionEvent.ACTION_MOVE, focusX, focusY);
    }

    private static void assertChild(ZoomLayout zoom, float scale, float tx, float ty) {
        View child = zoom.getContentView();
        assertEquals(scale, child.getScaleX(), 1e-3f);
        assertEquals(scale, child.getScaleY(), 1e-3f);
        // Pivot X must stay 0, so scaling happens about the left edge and the translation alone
        // keeps the focus in place.
        assertEquals(0f, child.getPivotX(), 0f);
        assertEquals(tx, child.getTranslationX(), 1e-3f);
        assertEquals(ty, child.getTranslationY(), 1e-3f);
    }

    @Test
    public void pinchKeepsItsFocusInPlaceAndTheScaleBetweenOneAndFour() {
        ZoomLayout zoom = zoomLayout();
        touch(zoom, MotionEvent.ACTION_DOWN, 100, 200);
        // A first and a second pointer going down begin the pinch.
        touch(zoom, MotionEvent.ACTION_POINTER_DOWN, 100, 200);

        pinch(zoom, 2f, 100, 200);
        // With the pivot at 0, translation = focus × (1 − scale): 100 × (1 − 2) = −100 and 200 ×
        // (1 − 2) = −200.
        assertChild(zoom, 2f, -100f, -200f); // content point (100,200) stays under the fingers

        pinch(zoom, 3f, 100, 200); // 2 x 3 = 6 is held at 4
        // At scale 4 the same formula gives 100 × −3 = −300 and 200 × −3 = −600.
        assertChild(zoom, 4f, -300f, -600f);

        pinch(zoom, 0.1f, 100, 200); // 4 x 0.1 = 0.4 is held at 1
        // At scale 1 the translation goes back to 0 on both axes.
        assertChild(zoom, 1f, 0f, 0f);
    }

    @Test
    public void dragStaysWithinTheScaledContentAndResumesWhereItStopped() {
        ZoomLayout zoom = zoomLayout();
        touch(zoom, MotionEvent.ACTION_DOWN, 0, 0);
        touch(zoom, MotionEvent.ACTION_POINTER_DOWN, 0, 0);
        // Pinching at (0,0) doubles the scale with no translation.
        pinch(zoom, 2f, 0, 0);
        // Lifting both pointers ends the pinch before the drags start.
        touch(zoom, MotionEvent.ACTION_POINTER_UP, 0, 0);
        touch(zoom, MotionEvent.ACTION_UP, 0, 0);
        assertChild(zoom, 2f, 0f, 0f);

        // At scale 2 the 400 x 600 child may move by at most 400 left and 600 up, never right or down.
        touch(zoom, MotionEvent.ACTION_DOWN, 500, 500);
        // A move of −1500 on each axis from the (500,500) down point is held at −400 and −600.
        touch(zoom, MotionEvent.ACTION_MOVE, -1000, -1000);
        assertChild(zoom, 2f, -400f, -600f);
        // Relative to the down point this is +100 and +200, which would move right and down, so
        // both are held at 0.
        touch(zoom, MotionEvent.ACTION_MOVE, 600, 700);
        assertChild(zoom, 2f, 0f, 0f);
        // 400 − 500 = −100 and 450 − 500 = −50, both within the limits.
        touch(zoom, MotionEvent.ACTION_MOVE, 400, 450);
        assertChild(zoom, 2f, -100f, -50f);
        touch(zoom, MotionEvent.ACTION_UP, 400, 450);

        // The next drag starts from the offset the last one reached.
        touch(zoom, MotionEvent.ACTION_DOWN, 300, 300);
        // The drag starts from (−100, −50); a further move of −50 in x gives −150, and y stays at
        // −50.
        touch(zoom, MotionEvent.ACTION_MOVE, 250, 300);
        assertChild(zoom, 2f, -150f, -50f);
    }

    // ---- Mediation forwarders ----

    static class RecordingMediationListener implements MediationBannerListener, MediationInterstitialListener {
        /**
         * Events and the adapters that came with them are kept in parallel lists, so each event
         * can be matched to the adapter it carried.
         */
        final List<String> events = new ArrayList<>();
        final List<Object> adapters = new ArrayList<>();
        /**
         * Runs inside the interstitial onAdLoaded before the event is recorded, so a test can
         * check state at the moment the load is reported.
         */
        Runnable onLoaded = () -> {};

        private void record(Object adapter, String event) {
            adapters.add(adapter);
            events.add(event);
        }

        @Override public void onAdLoaded(MediationBannerAdapter a) { record(a, "loaded"); }
        /**
         * Records the error code, so the tests see that the forwarder passes on the code of the
         * LoadAdError it received.
         */
        @Override public void onAdFailedToLoad(MediationBannerAdapter a, AdError e) { record(a, "failed " + e.getCode()); }
        @Override public void onAdOpened(MediationBannerAdapter a) { record(a, "opened"); }
        @Override public void onAdClosed(MediationBannerAdapter a) { record(a, "closed"); }
        @Override public void onAdClicked(MediationBannerAdapter a) { record(a, "clicked"); }
        @Override public void onAppEvent(MediationBannerAdapter a, String n, String i) { record(a, "event " + n + "=" + i); }

        @Override public void onAdLoaded(MediationInterstitialAdapter a) {
            onLoaded.run();
            record(a, "loaded");
        }
        @Override public void onAdFailedToLoad(MediationInterstitialAdapter a, AdError e) { record(a, "failed " + e.getCode()); }
        @Override public void onAdOpened(MediationInterstitialAdapter a) { record(a, "opened"); }
        @Override public void onAdClosed(MediationInterstitialAdapter a) { record(a, "closed"); }
    }

    /**
     * An empty concrete subclass, so the abstract adapter can be created and its mInterstitialAd
     * field read.
     */
    static class TestAdapter extends AbstractAdViewAdapter {
    }

    /**
     * Keeps the content callback the load callback installs, so the test can fire show and dismiss
     * events itself; show does nothing.
     */
    static class LoadedInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override public void show(android.app.Activity activity) {
        }
    }

    private static LoadAdError noFill() {
        // Its code 3 is what appears in the recorded events as "failed 3".
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null);
    }

    @Test
    public void bannerEventsReachTheMediationListenerWithTheAdapter() {
        TestAdapter adapter = new TestAdapter();
        RecordingMediationListener listener = new RecordingMediationListener();
        AdListenerAdapter forwarder = new AdListenerAdapter(adapter, listener);

        // Calls each listener method once, in the order the expected event list gives.
        forwarder.onAdLoaded();
        forwarder.onAdFailedToLoad(noFill());
        forwarder.onAdOpened();
        forwarder.onAdClicked();
        forwarder.onAdClosed();
        forwarder.onAppEvent("reward", "10");

        assertEquals(List.of("loaded", "failed 3", "opened", "clicked", "closed", "event reward=10"),
                listener.events);
        // Every forwarded event must carry the adapter the forwarder was built with.
        for (Object a : listener.adapters) {
            assertSame(adapter, a);
        }
    }

    @Test
    public void interstitialLoadStoresTheAdAndWiresItsEventsBeforeReportingLoaded() {
        TestAdapter adapter = new TestAdapter();
        RecordingMediationListener listener = new RecordingMediationListener();
        LoadedInterstitial ad = new LoadedInterstitial();
        // These assertions run during the loaded report, so they fail if the ad is stored or its
        // callback is set only afterwards.
        listener.onLoaded = () -> {
            assertSame("stored before the load is reported", ad, adapter.mInterstitialAd);
            assertTrue("callback set before the load is reported", ad.callback != null);
        };
        InterstitialLoadCallback load = new InterstitialLoadCallback(adapter, listener);

        // A failure first, then a successful load, show that both paths forward through the same
        // listener.
        load.onAdFailedToLoad(noFill());
        load.onAdLoaded(ad);
        // Firing the captured callback checks that showed maps to "opened" and dismissed maps to
        // "closed".
        ad.callback.onAdShowedFullScreenContent();
        ad.callback.onAdDismissedFullScreenContent();

        assertEquals(List.of("failed 3", "loaded", "opened", "closed"), listener.events);
        for (Object a : listener.adapters) {
            assertSame(adapter, a);
        }
    }
}
