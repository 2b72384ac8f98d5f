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
        RewardedAdLoadCallback callback = this.owner;
        // Only a positive amount sets rewardEarned and advances adFlow.
        if (reward.getAmount() > 0) { //REWARD AMOUNT IS POSITIVE
            SimpleDetailFragment fragment = callback.fragment;
            fragment.rewardEarned = true;
            fragment.adFlow.dismissDialog();
        }
    }
}
