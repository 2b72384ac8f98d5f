package app.notes.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedAdShowListener implements OnUserEarnedRewardListener
{

   public RewardedAdShowListener( ExportRewardedAdLoadCallback owner) {
      this.owner=owner;
            }


   @Override
   public final void onUserEarnedReward( RewardItem reward) {


      // Only a positive reward amount sets rewardEarned and closes the wait dialog; otherwise the
      // dialog stays open.
      if (reward.getAmount() > 0) {
         owner.fragment.rewardEarned = true;
         owner.fragment.waitDialog.dismissDialog();
            }
            }


   public final ExportRewardedAdLoadCallback owner;

}
