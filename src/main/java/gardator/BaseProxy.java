/*
 * Client-side base for binder calls: a subclass builds a request with obtainRequest, then sends it
 * with transactVoid or transactForResult to the one remote binder set at construction. Both send
 * methods recycle the request parcel in a finally block, so callers must not reuse it afterwards.
 */
package gardator;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A proxy class that implements an interface by passing any method invocations to an IBinder.
 */
public abstract class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Returns the reply after readException has rethrown any exception the remote side recorded;
     * the caller owns the returned parcel and must recycle it once read. On a RuntimeException the
     * reply is recycled before rethrowing.
     */
    protected final Parcel transactForResult(int code, Parcel parcel) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            remote.transact(code, parcel, result, 0);
            result.readException();
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }

        return result;
    }

    protected final Parcel obtainRequest() {
        Parcel parcel = Parcel.obtain();
        // The interface token goes first so that a receiving stub's enforceInterface check accepts
        // the request.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final void transactVoid(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
