// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.admanager;

/** Told of an app event an ad sends. */
public interface AppEventListener {
    void onAppEvent(String name, String info);
}
