// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

/** The height of a banner ad. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
