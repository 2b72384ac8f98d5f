// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads;

/** Information about an ad response; no response ever arrives here. */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
