// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.mediation;

/** A mediation adapter that serves banners. */
public interface MediationBannerAdapter {
}
