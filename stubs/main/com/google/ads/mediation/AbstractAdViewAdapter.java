// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.ads.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/** The base of the SDK's own mediation adapters; it keeps the interstitial it loaded. */
public abstract class AbstractAdViewAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {
    public InterstitialAd mInterstitialAd;
}
