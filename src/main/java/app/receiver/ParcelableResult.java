/*
 * Carries a result callback across processes as a binder inside a Parcelable. Reading from a
 * Parcel wraps the received binder, using a same-process ResultBridge directly and a proxy
 * otherwise. Writing creates a LocalResultReceiver stub on first use, so transactions sent to that
 * binder reach onResult. onResult does nothing unless a subclass overrides it.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ParcelableResult implements Parcelable {

    public ResultBridge receiver;

    public ParcelableResult(Parcel in) {
        IBinder binder = in.readStrongBinder();
        ResultBridge bridge;
        if (binder == null) {
            bridge = null;
        } else {
            // A non-null local interface means the binder lives in this process under this
            // descriptor, so calls go to it directly without a proxy.
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            bridge = local != null && local instanceof ResultBridge
                    ? (ResultBridge) local
                    : new ResultBridge.ResultReceiverStub.ResultReceiverProxy(binder);
        }
        receiver = bridge;
    }

    @Override
    public void writeToParcel(Parcel toParcel, final int flags) {

        // Synchronized so that concurrent writes create only one stub and every parcel carries the
        // same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalResultReceiver();
            }
            toParcel.writeStrongBinder(receiver.asBinder());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so the framework can rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<ParcelableResult> CREATOR = new Creator<ParcelableResult>() {
        @Override
        public ParcelableResult createFromParcel(Parcel parcel) {
            return new ParcelableResult(parcel);
        }

        @Override
        public ParcelableResult[] newArray(int i) {
            return new ParcelableResult[i];
        }
    };

    public void onResult(int resultCode, Bundle resultData) {
    }

    public class LocalResultReceiver extends ResultBridge.ResultReceiverStub {

        protected ParcelableResult getParent() {
            return ParcelableResult.this;
        }
    }
}
