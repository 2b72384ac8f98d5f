package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;

/**
 * Forwards ad events to the mediation listener.
 */
public final class AdListenerAdapter extends AdListener implements AppEventListener {

    public final AbstractAdViewAdapter adapter;

    public final MediationBannerListener listener;

    public AdListenerAdapter(AbstractAdViewAdapter adapter, MediationBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    // Click: forwarded to the remote mediation listener.
    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked(this.adapter);
    }

    // Close: forwarded to the remote mediation listener.
    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed(this.adapter);
    }

    // Load failure: handed to the mediation listener with the error.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.listener.onAdFailedToLoad(this.adapter, error);
    }

    // Load success: forwarded to the remote mediation listener.
    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded(this.adapter);
    }

    // Open: forwarded to the remote mediation listener.
    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened(this.adapter);
    }

    // App event: forwarded to the remote mediation listener.
    @Override
    public final void onAppEvent(String name, String info) {
        this.listener.onAppEvent(this.adapter, name, info);
    }
}
