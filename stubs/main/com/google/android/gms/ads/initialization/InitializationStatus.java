// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads.initialization;

/** The state of the SDK's start; it holds no adapters here. */
public interface InitializationStatus {
}
