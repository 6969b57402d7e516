/*
 * Declares the binder interface for result callbacks and its local stub. The stub attaches itself
 * under the descriptor when constructed, so queryLocalInterface finds it in the same process.
 * onTransact answers descriptor queries and, for code 1, reads a result code and an optional
 * Bundle. It then forwards both to the owning ParcelableResult's onResult. The proxy only wraps a
 * remote binder.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultBridge extends IInterface {

    abstract class ResultReceiverStub extends Binder implements ResultBridge {

        public static final int CODE = 0;

        public ResultReceiverStub() {
            // Registers this object under the descriptor that ParcelableResult's constructor
            // queries.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Implements only asBinder, so it can be written back into a Parcel but sends no
         * transactions itself.
         */
        public static class ResultReceiverProxy implements ResultBridge {
            public IBinder remote;

            public ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {

            switch (code) {
                case Binder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case 1:
                    // enforceInterface throws a SecurityException if the caller's token is not
                    // this descriptor.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // A 0 flag means the sender passed a null Bundle; any other value means a
                    // Bundle follows.
                    if (data.readInt() != 0) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }

                    // Code 1 works only for LocalResultReceiver instances, because the stub is
                    // cast to that type to find its parent.
                    ParcelableResult.LocalResultReceiver localReceiver = (ParcelableResult.LocalResultReceiver) this;
                    localReceiver.getParent().onResult(resultCode, resultData);
                    return true;
                default:
                    // Any other code falls back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
