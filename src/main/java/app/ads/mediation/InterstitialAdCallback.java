/*
 * Relays an interstitial's full-screen show and dismiss events to the mediation listener as opened
 * and closed, passing the stored adapter as the event source.
 */
package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/**
 * Passes interstitial events to the mediation listener.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final AbstractAdViewAdapter adapter;

    public final MediationInterstitialListener listener;

    public InterstitialAdCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * Dismissal maps to onAdClosed; other full-screen events are not overridden here, so they are
     * not relayed.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.listener.onAdOpened(this.adapter);
    }
}
