// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/** Maps a mediated network's native ad to the SDK's assets; an adapter sets them, the app reads them. */
public abstract class UnifiedNativeAdMapper {
    /**
     * Subclasses set these fields directly, where the SDK's mapper has setters such as
     * setHeadline.
     */
    protected String headline;
    protected List<NativeAd.Image> images;
    protected String body;
    protected NativeAd.Image icon;
    protected String callToAction;
    protected String advertiser;
    protected Double starRating;
    protected String store;
    protected String price;

    public final String getHeadline() {
        return headline;
    }

    public final List<NativeAd.Image> getImages() {
        return images;
    }

    public final String getBody() {
        return body;
    }

    public final NativeAd.Image getIcon() {
        return icon;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final String getStore() {
        return store;
    }

    public final String getPrice() {
        return price;
    }
}
