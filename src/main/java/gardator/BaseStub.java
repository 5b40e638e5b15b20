/*
 * Service-side base for binder calls: onTransact screens each incoming transaction and passes it
 * to the subclass's dispatchTransaction, and the constructor attaches this object as its own local
 * interface under the given descriptor.
 */
package gardator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    
    protected abstract boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags);

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes above the user range go to the framework first
        if (code > 16777215) {
            if (super.onTransact(code, in, out, flags)) {
                return true;
            }
        } else {
            // User-range codes must carry a matching interface token, or enforceInterface throws
            // before any dispatch.
            in.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransaction(code, in, out, flags);
    }
}
