// Stand-in for the Google Mobile Ads SDK's androidx.annotation.RecentlyNonNull (no served androidx.annotation holds it).
package androidx.annotation;

/** Marks a value that is never null. */
public @interface RecentlyNonNull {
}
