/*
 * Runs a Facebook interstitial before a PDF export from PdfExportFragment. The ad is shown as soon
 * as it loads, and the wait dialog closes once the ad is displayed. The export runs after the user
 * dismisses the ad, or right away if the ad reports an error.
 */
package app.notes.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdCallback implements InterstitialAdListener {

    public final PdfExportFragment fragment;

    public InterstitialAdCallback(PdfExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // The wait dialog is closed once the ad covers it; closing it again on dismiss does
        // nothing.
        fragment.waitDialog.dismissDialog();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        PdfExportFragment.exportPdf(fragment);
        fragment.waitDialog.dismissDialog();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        fragment.interstitialAd = null;
        PdfExportFragment.exportPdf(fragment);
        fragment.waitDialog.dismissDialog();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // An ad that has loaded but has been invalidated is not shown.
        if(fragment.interstitialAd != null && fragment.interstitialAd.isAdLoaded() && !fragment.interstitialAd.isAdInvalidated()) {
            fragment.interstitialAd.show();
        }
    }

    /**
     * Clicks and impressions need no handling for the export.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
