// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.formats;

/** The older native ad format; only its Image type is used. */
public abstract class NativeAd {
    /** An image asset of a native ad. */
    public abstract static class Image {
    }
}
