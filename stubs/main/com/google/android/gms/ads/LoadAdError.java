// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads;

/** The error an ad load ends with; here always a no-fill. */
public final class LoadAdError extends AdError {
    /**
     * Drops cause and responseInfo, which the SDK's LoadAdError keeps.
     */
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }
}
