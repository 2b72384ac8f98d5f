// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

/** Receives the events of a native ad. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
