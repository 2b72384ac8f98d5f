package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.c.b.b.a.b0.k;
import e.c.b.b.a.m;
import e.c.b.b.g.a.h60;

public final class InterstitialLoadCallback extends e.c.b.b.a.a0.b {

    public final AbstractAdViewAdapter adapter;

    public final k listener;

    public InterstitialLoadCallback(AbstractAdViewAdapter adapter, k listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /** Reports a failed interstitial load to the mediation listener. */
    @Override
    public final void a(m error) {
        ((h60) this.listener).d(this.adapter, error);
    }

    /** Stores the loaded interstitial ad on the adapter and reports the load. */
    @Override
    public final void b(Object ad) {
        // Throws ClassCastException if the loaded ad is not an e.c.b.b.a.a0.a.
        e.c.b.b.a.a0.a interstitialAd = (e.c.b.b.a.a0.a) ad;
        this.adapter.mInterstitialAd = interstitialAd;
        // The ad is stored and its callback attached before f() reports the load, so the adapter
        // already holds the ad when the listener is notified.
        interstitialAd.b(new InterstitialAdCallback(this.adapter, this.listener));
        ((h60) this.listener).f(this.adapter);
    }
}
