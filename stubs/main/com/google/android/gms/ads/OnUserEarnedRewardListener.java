// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told when the user earns a reward; no reward is ever earned here. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
