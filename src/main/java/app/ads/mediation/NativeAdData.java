/*
 * Holds a mutable snapshot of a native ad's assets, filled once from a mapper at construction; all
 * fields are public and can be changed afterward by callers.
 */
package app.ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

public final class NativeAdData {

    public String callToAction;

    public Object icon;

    public String body;

    public String headline;

    public List<NativeAd.Image> images;

    public NativeAd.Image logo;

    public String price;

    public String store;

    public Double starRating;

    /**
     * Starts as an empty Bundle rather than null, and the constructor leaves it empty.
     */
    public Bundle extras = new Bundle();

    public String advertiser;

    public boolean overrideImages;

    public boolean overrideClickHandling;

    public VideoController videoController;


    /**
     * Copies the mapper's assets through its getters; icon and videoController, which the mapper
     * does not expose, stay null.
     */
    public NativeAdData(UnifiedNativeAdMapper nativeAdMapper){
        headline = nativeAdMapper.getHeadline();
        images = nativeAdMapper.getImages();
        body = nativeAdMapper.getBody();
        // The mapper's icon image lands in logo, not in the icon field.
        logo = nativeAdMapper.getIcon();
        callToAction = nativeAdMapper.getCallToAction();
        advertiser = nativeAdMapper.getAdvertiser();
        starRating = nativeAdMapper.getStarRating();
        this.store = nativeAdMapper.getStore();
        price = nativeAdMapper.getPrice();
        // Both override flags are set true on every construction, whatever the mapper holds.
        overrideImages = true;
        overrideClickHandling = true;
    }
}
