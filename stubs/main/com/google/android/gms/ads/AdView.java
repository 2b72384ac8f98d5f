// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that stays empty: there is no ad to put in it. */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored, unlike the SDK, which keeps the size for the request.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing is served, and with no AdListener set no one is told. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
