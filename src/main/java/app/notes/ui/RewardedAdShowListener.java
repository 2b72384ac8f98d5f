package app.notes.ui;

import e.c.b.b.g.a.bc0;

public final class RewardedAdShowListener implements e.c.b.b.a.p
{

   public RewardedAdShowListener( RewardedAdLoadCallback RewardedAdLoadCallback) {
      this.owner=RewardedAdLoadCallback;
            }


   @Override
   public final void a( e.c.b.b.a.e0.a reward) {

      RewardedAdLoadCallback RewardedAdLoadCallback = this.owner;

      int amount = ((bc0) reward).a();
      ((bc0) reward).b();
      // Only a positive reward amount sets adShown and closes the wait dialog; otherwise the
      // dialog stays open.
      if (amount > 0) {
         RewardedAdLoadCallback.fragment.adShown = true;
         RewardedAdLoadCallback.fragment.noteFilter.dismissDialog();
            }
            }


   public final RewardedAdLoadCallback owner;

}
