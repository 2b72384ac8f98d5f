// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

/** A native ad; every load ends, on the main looper, in onError (no fill), so it holds no assets. */
public abstract class NativeAdBase implements Ad {
    /**
     * Always ends in no fill, unlike Audience Network, which requests an ad; so the getters return
     * null.
     */
    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        config.endWithoutFill(this);
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void unregisterView() {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
