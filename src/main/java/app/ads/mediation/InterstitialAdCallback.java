package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.c.b.b.a.b0.k;
import e.c.b.b.g.a.h60;

/**
 * Passes interstitial events to the mediation listener; every method casts it to h60 and throws on
 * any other type.
 */
public final class InterstitialAdCallback extends e.c.b.b.a.l {

    public final AbstractAdViewAdapter adapter;

    public final k listener;

    public InterstitialAdCallback(AbstractAdViewAdapter adapter, k listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void a() {
        ((h60) this.listener).a(this.adapter);
    }

    @Override
    public final void c() {
        ((h60) this.listener).g(this.adapter);
    }
}
