// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

/** Receives the events of an ad; here only onError is ever called. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
