package app.notes.speech;

import android.util.Log;

/**
 * Loads the rewarded ad for PDF export; a load failure falls back to exporting without an ad.
 */
public class RewardedAdLoadCallback extends e.c.b.b.a.e0.c_2 {
    public final SimpleDetailFragment fragment;

    public RewardedAdLoadCallback(SimpleDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the ad fails to load.
     */
    @Override
    public void a(e.c.b.b.a.m adLoadError) {
        fragment.rewardedAd = null;
        SimpleDetailFragment.startPdfCreator(fragment);
        fragment.adFlow.dismissDialog();
    }

    /**
     * Called when the ad has successfully loaded.
     */
    @Override
    public void b(Object loaded) {
        e.c.b.b.a.e0.b adLoader = (e.c.b.b.a.e0.b) loaded;
        // When K() is false, the ad is dropped and adFlow is left open.
        if (fragment.K()) {
            this.fragment.rewardedAd = adLoader;
            if (fragment.rewardedAd != null) {
                fragment.rewardedAd.b(new RewardedAdContentCallback(this));

                // Reset before showing, so a reward from an earlier ad cannot unlock this export.
                fragment.rewardEarned = false;

                fragment.rewardedAd.c(fragment.mainActivity, new RewardListener(this));
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");

            }
        }
    }
}
