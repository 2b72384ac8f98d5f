/*
 * Deprecated value type that wraps the SDK's AdSize and offers a few preset sizes. Text, equality
 * and hashing are all delegated to the wrapped instance, so two LegacyAdSize objects built from
 * the same width and height compare equal whatever format string they were given. The only field
 * is final, so the wrapper never points at a different size after construction.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

/** Represents a size of an ad. */
@Deprecated
public final class LegacyAdSize {
    /**
     * FLUID passes -3 and -4 instead of real dimensions; the other constants give actual width and
     * height.
     */
    @RecentlyNonNull public static final LegacyAdSize FLUID = new LegacyAdSize(-3, -4, "fluid");

    /** Ad size of 320 x 50. */
    @RecentlyNonNull public static final LegacyAdSize BANNER = new LegacyAdSize(320, 50, "mb");

    /** Ad size of 300 x 250. */
    @RecentlyNonNull public static final LegacyAdSize MEDIUM_RECTANGLE = new LegacyAdSize(300, 250, "as");

    /** Ad size of 468 x 60. */
    @RecentlyNonNull public static final LegacyAdSize FULL_BANNER = new LegacyAdSize(468, 60, "as");

    /** Ad size of 728 x 90. */
    @RecentlyNonNull public static final LegacyAdSize LEADERBOARD = new LegacyAdSize(728, 90, "as");

    /** Ad size of 160 x 600. */
    @RecentlyNonNull public static final LegacyAdSize WIDE_SKYSCRAPER = new LegacyAdSize(160, 600, "as");

    /**
     * Constructs a LegacyAdSize with the given width and height.
     *
     * @param width the width.
     * @param height the height.
     * @param format not used.
     */
    public LegacyAdSize(final int width, final int height, final String format) {
        // The format argument is ignored; only width and height go into the wrapped size.
        adSize = new AdSize(width, height);
    }

    /**
     * Constructs a LegacyAdSize wrapping the given size.
     *
     * @param adSize the wrapped size.
     */
    public LegacyAdSize(@RecentlyNonNull final AdSize adSize) {
        // The reference is stored directly, so this wrapper and the caller share the same AdSize
        // object.
        this.adSize = adSize;
    }

    @Override
    @RecentlyNonNull public String toString() {
        // Text comes from the wrapped AdSize, so a size built from numbers and one built from an
        // AdSize print alike.
        return adSize.toString();
    }

    @Override
    public boolean equals(@RecentlyNonNull Object other) {
        // A null argument fails instanceof and returns false.
        if (!(other instanceof LegacyAdSize)) {
            return false;
        }
        LegacyAdSize that = (LegacyAdSize) other;
        // Equality and hashCode both come from the wrapped size, so they stay consistent and
        // format has no effect.
        return this.adSize.equals(that.adSize);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which also looks only at adSize, so equal sizes always give the same
        // hash.
        return adSize.hashCode();
    }

    /**
     * Public so callers can hand the SDK size straight to ad views; equals and hashCode depend on
     * nothing else.
     */
    public final AdSize adSize;
}
