package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AbstractAdViewAdapter adapter;

    public final MediationInterstitialListener listener;

    public InterstitialLoadCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /** Reports a failed interstitial load to the mediation listener. */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.listener.onAdFailedToLoad(this.adapter, error);
    }

    /** Stores the loaded interstitial ad on the adapter and reports the load. */
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.adapter.mInterstitialAd = ad;
        // The ad is stored and its callback attached before onAdLoaded reports the load, so the
        // adapter already holds the ad when the listener is notified.
        ad.setFullScreenContentCallback(new InterstitialAdCallback(this.adapter, this.listener));
        this.listener.onAdLoaded(this.adapter);
    }
}
