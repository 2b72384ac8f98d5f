// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

/** Receives the events of an interstitial ad. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
