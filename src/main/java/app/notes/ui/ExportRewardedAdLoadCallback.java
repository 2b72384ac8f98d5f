/*
 * Handles the result of a rewarded-ad load started for PdfExportFragment. If the ad loads while
 * the fragment is still attached, it stores the ad, resets rewardEarned, attaches a
 * RewardedAdFullScreenCallback and shows the ad with a RewardedAdShowListener. If loading fails,
 * it clears the ad, exports the PDF without one and closes the wait dialog.
 */
package app.notes.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class ExportRewardedAdLoadCallback extends RewardedAdLoadCallback {
    public final PdfExportFragment fragment;
    public ExportRewardedAdLoadCallback(PdfExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        // If the fragment has been detached by the time the ad loads, the ad is dropped and
        // nothing is shown.
        if(fragment.isAdded()) {
            fragment.rewardedAd = ad;

            if (fragment.rewardedAd != null) {
                fragment.rewardedAd.setFullScreenContentCallback(new RewardedAdFullScreenCallback(this));
                fragment.rewardEarned = false;

                fragment.rewardedAd.show(fragment.activity, new RewardedAdShowListener(this));
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        fragment.rewardedAd = null;
        PdfExportFragment.exportPdf(fragment);
        fragment.waitDialog.dismissDialog();
    }
}
