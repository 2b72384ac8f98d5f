// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner view that stays empty; a load with a listener ends, on the main looper, in onError (no fill). */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Nothing is served, and without a listener no one is told. */
    public void loadAd() {
    }

    /**
     * Always ends in no fill; Audience Network would request a banner for the placement.
     */
    public void loadAd(LoadAdConfig<AdListener> config) {
        config.endWithoutFill(this);
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void destroy() {
    }
}
