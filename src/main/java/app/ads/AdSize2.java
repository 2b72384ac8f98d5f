package app.ads;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

/** Represents a size of an ad. */
@Deprecated
public final class AdSize2 {
    /**
     * FLUID passes -3 and -4 instead of real dimensions; the other constants give actual width and
     * height.
     */
    @RecentlyNonNull public static final AdSize2 FLUID = new AdSize2(-3, -4, "fluid");

    /** Ad size of 320 x 50. */
    @RecentlyNonNull public static final AdSize2 BANNER = new AdSize2(320, 50, "mb");

    /** Ad size of 300 x 250. */
    @RecentlyNonNull public static final AdSize2 MEDIUM_RECTANGLE = new AdSize2(300, 250, "as");

    /** Ad size of 468 x 60. */
    @RecentlyNonNull public static final AdSize2 FULL_BANNER = new AdSize2(468, 60, "as");

    /** Ad size of 728 x 90. */
    @RecentlyNonNull public static final AdSize2 LEADERBOARD = new AdSize2(728, 90, "as");

    /** Ad size of 160 x 600. */
    @RecentlyNonNull public static final AdSize2 WIDE_SKYSCRAPER = new AdSize2(160, 600, "as");

    /**
     * Constructs an AdSize2 with the given width and height.
     *
     * @param width the width.
     * @param height the height.
     * @param format not used.
     */
    public AdSize2(final int width, final int height, final String format) {
        // The format argument is ignored; only width and height go into the wrapped size.
        adSize = new AdSize(width, height);
    }

    /**
     * Constructs an AdSize2 wrapping the given size.
     *
     * @param adSize the wrapped size.
     */
    public AdSize2(@RecentlyNonNull final AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    @RecentlyNonNull public String toString() {
        return adSize.toString();
    }

    @Override
    public boolean equals(@RecentlyNonNull Object other) {
        // A null argument fails instanceof and returns false.
        if (!(other instanceof AdSize2)) {
            return false;
        }
        AdSize2 that = (AdSize2) other;
        // Equality and hashCode both come from the wrapped size, so they stay consistent and
        // format has no effect.
        return this.adSize.equals(that.adSize);
    }

    @Override
    public int hashCode() {
        return adSize.hashCode();
    }

    public final AdSize adSize;
}
