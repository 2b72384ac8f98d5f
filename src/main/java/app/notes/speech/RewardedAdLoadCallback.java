package app.notes.speech;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Loads the rewarded ad for PDF export; a load failure falls back to exporting without an ad.
 */
public class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final SimpleDetailFragment fragment;

    public RewardedAdLoadCallback(SimpleDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the ad fails to load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adLoadError) {
        fragment.rewardedAd = null;
        SimpleDetailFragment.startPdfCreator(fragment);
        fragment.waitDialog.dismissDialog();
    }

    /**
     * Called when the ad has successfully loaded.
     */
    @Override
    public void onAdLoaded(RewardedAd loaded) {
        // When isAdded() is false, the ad is dropped and waitDialog is left open.
        if (fragment.isAdded()) {
            this.fragment.rewardedAd = loaded;
            if (fragment.rewardedAd != null) {
                fragment.rewardedAd.setFullScreenContentCallback(new RewardedAdContentCallback(this));

                // Reset before showing, so a reward from an earlier ad cannot unlock this export.
                fragment.rewardEarned = false;

                fragment.rewardedAd.show(fragment.mainActivity, new RewardListener(this));
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");

            }
        }
    }
}
