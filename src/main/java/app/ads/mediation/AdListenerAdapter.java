package app.ads.mediation;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.c.b.b.a.b0.h;
import e.c.b.b.a.z.b.g1;
import e.c.b.b.d.n.m;
import e.c.b.b.g.a.h60;
import e.c.b.b.g.a.uo;

/**
 * Forwards ad events to the mediation listener. Each handler logs, then calls the remote listener,
 * and catches RemoteException so the failure is logged instead of reaching the caller.
 */
public final class AdListenerAdapter extends e.c.b.b.a.c_2 implements e.c.b.b.a.u.c_2, uo {

    public final AbstractAdViewAdapter adapter;

    public final h listener;

    public AdListenerAdapter(AbstractAdViewAdapter adapter, h listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    // Click: forwarded to the remote mediation listener.
    @Override
    public final void T() {
        // The listener must be an h60; any other h implementation makes this cast throw
        // ClassCastException.
        h60 mediationListener = (h60) this.listener;
        m.d("#008 Must be called on the main UI thread.");
        g1.d("Adapter called onAdClicked.");
        try {
            mediationListener.a.b();
        } catch (RemoteException e) {
            g1.l("#007 Could not call remote method.", e);
        }
    }

    // Close: forwarded to the remote mediation listener.
    @Override
    public final void b() {
        h60 mediationListener = (h60) this.listener;
        m.d("#008 Must be called on the main UI thread.");
        g1.d("Adapter called onAdClosed.");
        try {
            mediationListener.a.d();
        } catch (RemoteException e) {
            g1.l("#007 Could not call remote method.", e);
        }
    }

    // Load failure: handed to the mediation listener with the error.
    @Override
    public final void c(e.c.b.b.a.m error) {
        ((h60) this.listener).b(this.adapter, error);
    }

    // Load success: forwarded to the remote mediation listener.
    @Override
    public final void e() {
        // Same log-then-forward pattern as the other callbacks; a RemoteException is logged under
        // code #007 and not rethrown.
        h60 mediationListener = (h60) this.listener;
        m.d("#008 Must be called on the main UI thread.");
        g1.d("Adapter called onAdLoaded.");
        try {
            mediationListener.a.i();
        } catch (RemoteException e) {
            g1.l("#007 Could not call remote method.", e);
        }
    }

    // Open: forwarded to the remote mediation listener.
    @Override
    public final void f() {
        h60 mediationListener = (h60) this.listener;
        m.d("#008 Must be called on the main UI thread.");
        g1.d("Adapter called onAdOpened.");
        try {
            mediationListener.a.h();
        } catch (RemoteException e) {
            g1.l("#007 Could not call remote method.", e);
        }
    }

    // App event: forwarded to the remote mediation listener.
    @Override
    public final void a(String name, String info) {
        h60 mediationListener = (h60) this.listener;
        m.d("#008 Must be called on the main UI thread.");
        g1.d("Adapter called onAppEvent.");
        try {
            mediationListener.a.D2(name, info);
        } catch (RemoteException e) {
            g1.l("#007 Could not call remote method.", e);
        }
    }
}
