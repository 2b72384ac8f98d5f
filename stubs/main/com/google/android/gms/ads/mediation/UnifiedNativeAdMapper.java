// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/** Maps a mediated network's native ad to the SDK's assets; an adapter sets them, the SDK reads them. */
public abstract class UnifiedNativeAdMapper {
    private String headline;
    private List<NativeAd.Image> images;
    private String body;
    private NativeAd.Image icon;
    private String callToAction;
    private String advertiser;
    private Double starRating;
    private String store;
    private String price;

    public final String getHeadline() {
        return headline;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final List<NativeAd.Image> getImages() {
        return images;
    }

    public final void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final NativeAd.Image getIcon() {
        return icon;
    }

    public final void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final String getStore() {
        return store;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }
}
