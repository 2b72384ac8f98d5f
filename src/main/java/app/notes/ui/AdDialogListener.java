package app.notes.ui;

import android.content.DialogInterface;

import com.facebook.ads.InterstitialAd;

import app.notes.db.AdConfig;
import app.notes.db.NoteDialog;

public final class AdDialogListener implements DialogInterface.OnClickListener
{

   public AdDialogListener(PdfExportFragment PdfExportFragment) {
      this.fragment=PdfExportFragment;
            }


   @Override
   public final void onClick(DialogInterface dialog, int it) {
      // Nothing loads unless isTestMode is set, and the first branch takes precedence over
      // isEnabled.
      if(AdConfig.isTestMode){
         if (AdConfig.isLogging && AdConfig.adFormat > AdConfig.adPriority) {
            // Each branch replaces noteFilter with a new "Please Wait." dialog before loading
            // starts.
            fragment.noteFilter = new NoteDialog();
            fragment.noteFilter.showDialog(fragment.k(), "Please Wait.");

            e.c.b.b.a.f_2.a builder = new e.c.b.b.a.f_2.a();
            e.c.b.b.a.f_2 adRequest = new e.c.b.b.a.f_2(builder);
            e.c.b.b.a.e0.b.a(fragment.activity, AdConfig.appOpenAdUnitId, adRequest, new RewardedAdLoadCallback(fragment));


         } else if (AdConfig.isEnabled) {
            fragment.noteFilter = new NoteDialog();
            fragment.noteFilter.showDialog(fragment.k(), "Please Wait.");
            // A new InterstitialAd is created on every click, replacing any earlier one the
            // fragment held.
            fragment.interstitialAd=new InterstitialAd(fragment.w0(), AdConfig.bannerPlacementId);
            final InterstitialAdCallback interstitialAd = new InterstitialAdCallback(fragment);
            fragment.interstitialAd.loadAd(fragment.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAd).build());

         }
      }

            }


   public final PdfExportFragment fragment;

}
