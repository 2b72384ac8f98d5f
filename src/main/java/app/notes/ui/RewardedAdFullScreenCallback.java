package app.notes.ui;

import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Shown rewarded ad: the PDF is exported only if the reward was earned. The wait dialog is closed
 * once the ad covers it; closing it again on dismiss does nothing.
 */
public class RewardedAdFullScreenCallback extends FullScreenContentCallback {

    public final ExportRewardedAdLoadCallback loadCallback;

    public RewardedAdFullScreenCallback(ExportRewardedAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loadCallback.fragment.waitDialog.dismissDialog();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A rewarded ad can be shown only once, so the reference is dropped.
        loadCallback.fragment.rewardedAd = null;

        if(!loadCallback.fragment.rewardEarned) {
            Toast.makeText(loadCallback.fragment.activity, "view complete ad to export pdf", Toast.LENGTH_SHORT).show();
        } else {
            PdfExportFragment.exportPdf(loadCallback.fragment);
        }
        loadCallback.fragment.waitDialog.dismissDialog();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // If the ad cannot be shown, the export still goes ahead so the user is not blocked.
        PdfExportFragment.exportPdf(loadCallback.fragment);
        loadCallback.fragment.waitDialog.dismissDialog();
    }
}
