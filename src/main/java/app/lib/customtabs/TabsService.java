/*
 * Defines a binder interface for a custom tabs service with three calls, plus a client-side proxy
 * that turns each call into a Binder transaction on a remote IBinder. Each proxy method writes the
 * interface descriptor token first, then its arguments in a fixed order, and transacts with its
 * own code. It then rethrows any exception the remote side reported and reads an int reply as the
 * boolean result. Both Parcels are obtained fresh for every call and recycled in a finally block,
 * so they are released on success and on failure.
 */
package app.lib.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface TabsService extends IInterface {

    boolean launchPrefetch(TabsCallback callback, Uri url,
                           Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

    boolean registerCallback(TabsCallback callback) throws RemoteException;

    boolean warmUp(long flags) throws RemoteException;

    /**
     * Abstract Binder base that hosts the proxy, so callers holding a remote IBinder can wrap it
     * in a TabsService.
     */
    abstract class CustomTabsServiceStub extends Binder implements TabsService {
        public static final int CODE = 0;

        public static class CustomTabsServiceProxy implements TabsService {
            /**
             * The binder every transaction is sent through; asBinder hands back this same object.
             */
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean launchPrefetch(final TabsCallback callback, final Uri url, final Bundle extras, final List<Bundle> otherLikelyBundles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is written as a null binder, so the remote side receives no
                    // callback object.
                    IBinder binder = callback != null ? (TabsCallback.CallbackStub) callback : null;

                    data.writeStrongBinder(binder);
                    // Each nullable argument is preceded by a 1 or 0 flag, so the reader knows
                    // whether a Uri follows; a null url writes only the 0.
                    if (url != null) {
                        data.writeInt(1);
                        url.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Parcel.writeTypedList writes -1 for a null list, so passing null here is
                    // allowed and reads back as null.
                    data.writeTypedList(otherLikelyBundles);
                    // Codes 4, 3 and 2 must match what the remote side dispatches on for
                    // launchPrefetch, registerCallback and warmUp.
                    remote.transact(4, data, reply, 0);
                    // Throws here if the remote side reported an exception, before the result int
                    // is read.
                    reply.readException();
                    return reply.readInt() != 0;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean registerCallback(final TabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder((TabsCallback.CallbackStub) callback);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmUp(final long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The flags are passed through unchanged as a single long.
                    data.writeLong(flags);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
