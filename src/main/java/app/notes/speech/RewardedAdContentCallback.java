/*
 * Reacts to the full-screen phases of a rewarded ad loaded by RewardedAdLoadCallback, and reaches
 * the detail fragment through that parent callback. Closing the ad clears the fragment's ad
 * reference. It then opens the PDF screen if rewardEarned was set, or shows a toast asking the
 * user to watch the whole ad. If the ad fails to show, the PDF screen opens anyway.
 */
package app.notes.speech;

import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Handles the rewarded ad once it is shown; every path ends by dismissing waitDialog.
 */
public class RewardedAdContentCallback extends FullScreenContentCallback {
    public final RewardedAdLoadCallback parentCallback;

    public RewardedAdContentCallback(RewardedAdLoadCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.parentCallback.fragment.rewardedAd = null;

        if (!this.parentCallback.fragment.rewardEarned) {
            Toast.makeText(this.parentCallback.fragment.mainActivity, "view complete ad to export pdf", Toast.LENGTH_SHORT).show();
        } else {
            SimpleDetailFragment.startPdfCreator(this.parentCallback.fragment);
        }
        this.parentCallback.fragment.waitDialog.dismissDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adShowError) {
        // The export is not withheld from the user when the ad cannot be displayed.
        SimpleDetailFragment.startPdfCreator(this.parentCallback.fragment);
        this.parentCallback.fragment.waitDialog.dismissDialog();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.parentCallback.fragment.waitDialog.dismissDialog();
    }
}
