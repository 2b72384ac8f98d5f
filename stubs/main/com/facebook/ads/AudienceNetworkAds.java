// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

import android.content.Context;

/** Starts Audience Network; there is nothing to start here. */
public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here; Audience Network initializes its SDK.
     */
    public static void initialize(Context context) {
    }
}
