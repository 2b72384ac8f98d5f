package app.notes.speech;

import e.c.b.b.g.a.bc0;

public final class RewardListener implements e.c.b.b.a.p
{
    public final RewardedAdLoadCallback owner;

    public RewardListener(RewardedAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void a(e.c.b.b.a.e0.a reward) {
        RewardedAdLoadCallback callback = this.owner;
        // The cast assumes the reward is a bc0. Only a positive amount sets rewardEarned and
        // advances adFlow.
        if (((bc0) reward).a() > 0) { //REWARD AMOUNT IS POSITIVE
            SimpleDetailFragment fragment = callback.fragment;
            fragment.rewardEarned = true;
            fragment.adFlow.a();
        }
    }
}
