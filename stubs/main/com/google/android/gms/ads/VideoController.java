// Stand-in for the Google Mobile Ads SDK (not served by the registry): no ads are served.
package com.google.android.gms.ads;

/** Controls the video of an ad; there is no video here. */
public final class VideoController {
}
