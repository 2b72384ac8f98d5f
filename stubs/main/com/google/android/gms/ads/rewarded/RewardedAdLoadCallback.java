// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** The result of a rewarded ad load. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
