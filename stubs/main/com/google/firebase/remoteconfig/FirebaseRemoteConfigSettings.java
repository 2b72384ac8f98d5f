// Stand-in for Firebase Remote Config (not served by the registry): there is no server, so only the defaults apply.
package com.google.firebase.remoteconfig;

/** The settings of Remote Config; the defaults are the only ones. */
public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings(Builder builder) {
    }

    /**
     * No setters here, unlike Firebase's builder.
     */
    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
