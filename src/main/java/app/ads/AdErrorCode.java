/*
 * Fixed set of ad failure kinds, each carrying a readable message that toString returns in place
 * of the constant name.
 */
package app.ads;

import androidx.annotation.RecentlyNonNull;

public enum AdErrorCode {
    @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),

    @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),

    @RecentlyNonNull NETWORK_ERROR("A network error occurred."),

    @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

    /**
     * Set once per constant by the private constructor and never null for the four constants
     * shown.
     */
    public final String message;

    private AdErrorCode(String message) {
        this.message = message;
    }

    /**
     * Returns the message rather than the constant name, so logs and string concatenation show the
     * message text.
     */
    @RecentlyNonNull
    @Override
    public String toString() {
        return message;
    }
}
