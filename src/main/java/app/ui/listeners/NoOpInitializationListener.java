/*
 * Stateless completion listener for the ads SDK's initialization; it holds no fields, so one
 * shared INSTANCE serves every caller.
 */
package app.ui.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * A single shared instance, passed where an initialization callback is required; completion
 * triggers nothing.
 */
public final class NoOpInitializationListener implements OnInitializationCompleteListener {
    /**
     * Created eagerly when the class loads.
     */
    public static final NoOpInitializationListener INSTANCE = new NoOpInitializationListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The initialization status is not used.
    }
}
