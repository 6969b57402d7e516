/*
 * Declares a binder interface that adds no methods to IInterface.
 */
package app.model.flags;

import android.os.IInterface;

public interface ResultHandler extends IInterface {
}
