package app.notes.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardedAdShowListener implements OnUserEarnedRewardListener
{

   public RewardedAdShowListener( ExportRewardedAdLoadCallback RewardedAdLoadCallback) {
      this.owner=RewardedAdLoadCallback;
            }


   @Override
   public final void onUserEarnedReward( RewardItem reward) {

      ExportRewardedAdLoadCallback RewardedAdLoadCallback = this.owner;

      int amount = reward.getAmount();
      reward.getType();
      // Only a positive reward amount sets adShown and closes the wait dialog; otherwise the
      // dialog stays open.
      if (amount > 0) {
         RewardedAdLoadCallback.fragment.adShown = true;
         RewardedAdLoadCallback.fragment.noteFilter.dismissDialog();
            }
            }


   public final ExportRewardedAdLoadCallback owner;

}
