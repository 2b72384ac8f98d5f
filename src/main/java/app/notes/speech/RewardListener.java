/*
 * Grants the reward for a rewarded ad: a positive reward amount marks the callback's fragment as
 * rewarded and closes its wait dialog.
 */
package app.notes.speech;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListener implements OnUserEarnedRewardListener
{
    public final RewardedAdLoadCallback owner;

    public RewardListener(RewardedAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        // Only a positive amount sets rewardEarned and dismisses waitDialog.
        if (reward.getAmount() > 0) { //REWARD AMOUNT IS POSITIVE
            // The fragment is reached through the load callback that created this listener.
            SimpleDetailFragment fragment = owner.fragment;
            fragment.rewardEarned = true;
            fragment.waitDialog.dismissDialog();
        }
    }
}
