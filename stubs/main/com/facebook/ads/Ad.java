// Stand-in for Meta Audience Network (not served by the registry): no ads are served.
package com.facebook.ads;

/** An Audience Network ad. */
public interface Ad {
}
