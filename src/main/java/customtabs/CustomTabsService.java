/*
 * Declares a two-call Binder interface for a custom tabs service, with a client-side Proxy that
 * forwards each call through an IBinder. Each Proxy method fills a request parcel with the
 * interface token and argument, calls transact with a call code, then rethrows any error carried
 * in the reply. It reads one int from the reply as the boolean result and recycles both parcels.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public interface CustomTabsService extends IInterface {
    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {

        /**
         * Passed as the transact flags; 0 makes each call wait for the reply rather than being
         * one-way.
         */
        public static final int DEFAULT_FLAGS = 0;

        public static class Proxy implements CustomTabsService {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast means only an ICustomTabsCallback.Stub can be passed; any other
                    // implementation throws ClassCastException here.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    remote.transact(3, data, reply, DEFAULT_FLAGS);
                    // Throws the exception the service wrote into the reply, if any, before the
                    // result int is read.
                    reply.readException();
                    // Any non-zero int reads as true: 1 gives true, 0 gives false.
                    return (0 != reply.readInt());
                } finally {
                    // Runs even when transact or readException throws, so neither parcel is left
                    // out of the pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // The receiving side tells the calls apart by this code, 2 here and 3 in
                    // newSession.
                    remote.transact(2, data, reply, DEFAULT_FLAGS);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
