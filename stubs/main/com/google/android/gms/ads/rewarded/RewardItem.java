// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants. */
public interface RewardItem {
    int getAmount();

    String getType();
}
