// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The AdChoices icon of a native ad. */
public class AdOptionsView extends LinearLayout {
    /**
     * Ignores the ad and the layout; Audience Network's view shows the AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
