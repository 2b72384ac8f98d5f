package app.notes.speech;

import android.content.DialogInterface;

import app.notes.db.AdConfig;
import app.notes.db.NoteDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final SimpleDetailFragment fragment;

    public DialogConfirmListener(SimpleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only with ads enabled: shows a wait dialog, kept on the fragment as waitDialog, then loads a
        // rewarded ad whose result goes to RewardedAdLoadCallback. Without ads the PDF opens at once.
        if (AdConfig.adsEnabled) {
            fragment.waitDialog = new NoteDialog();
            fragment.waitDialog.showDialog(fragment.getActivity(), "Please Wait.");

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(fragment.mainActivity, AdConfig.exportPdfRewardedAdUnitId, adRequest, new RewardedAdLoadCallback(fragment));
        } else {
            SimpleDetailFragment.startPdfCreator(fragment);
        }
    }
}
