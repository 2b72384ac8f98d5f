// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad; every load ends, on the main looper, in onError (no fill), so it never shows. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Always ends in onError with no fill; Audience Network would request an ad.
     */
    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        config.endWithoutFill(this);
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /** Returns false: no ad has loaded, so none is shown. */
    public boolean show() {
        return false;
    }
}
