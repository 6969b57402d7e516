/*
 * Declares the binder interface for callbacks from a custom-tabs browser service, with an abstract
 * stub that subclasses turn into a working binder.
 */
package app.lib.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a browser's custom-tabs service calls back through; TabsService hands its binder on.
 */
public interface TabsCallback extends IInterface {
    /**
     * The token that both sides of the binder check, so it must stay exactly this string.
     */
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

    abstract class CallbackStub extends Binder implements TabsCallback {
        public CallbackStub() {
            // Registers this object under DESCRIPTOR, so a lookup within the same process gets
            // this object back directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
