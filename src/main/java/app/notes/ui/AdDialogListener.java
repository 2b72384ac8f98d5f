package app.notes.ui;

import android.content.DialogInterface;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.notes.db.AdConfig;
import app.notes.db.NoteDialog;

public final class AdDialogListener implements DialogInterface.OnClickListener
{

   public AdDialogListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Nothing loads unless adsEnabled is set, and the first branch takes precedence over
      // facebookEnabled. With no ad network the PDF is exported at once.
      if(AdConfig.adsEnabled){
         if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
            // Each branch replaces waitDialog with a new "Please Wait." dialog before loading
            // starts.
            fragment.waitDialog = new NoteDialog();
            fragment.waitDialog.showDialog(fragment.getActivity(), "Please Wait.");

            RewardedAd.load(fragment.activity, AdConfig.exportPdfRewardedAdUnitId, new AdRequest.Builder().build(), new ExportRewardedAdLoadCallback(fragment));


         } else if (AdConfig.facebookEnabled) {
            fragment.waitDialog = new NoteDialog();
            fragment.waitDialog.showDialog(fragment.getActivity(), "Please Wait.");
            // A new InterstitialAd is created on every click, replacing any earlier one the
            // fragment held.
            fragment.interstitialAd=new InterstitialAd(fragment.requireActivity(), AdConfig.exportPdfInterstitialPlacementId);
            fragment.interstitialAd.loadAd(fragment.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdCallback(fragment)).build());

         } else {
            PdfExportFragment.exportPdf(fragment);
         }
      } else {
         PdfExportFragment.exportPdf(fragment);
      }

            }


   public final PdfExportFragment fragment;

}
