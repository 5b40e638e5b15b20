/*
 * Service half of a Binder interface: each incoming call passes through onTransact, which checks
 * the interface token and then hands the call to the subclass's dispatchTransaction.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub
  extends Binder
  implements IInterface
{
  protected BinderStub(String interfaceDescriptor)
  {
    attachInterface(this, interfaceDescriptor);
  }

  @Override
  public final IBinder asBinder()
  {
    return this;
  }

  protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
  {
    // 16777215 is IBinder.LAST_CALL_TRANSACTION; higher codes are system transactions, which
    // Binder gets first and which skip the token check.
    if (code <= 16777215)
    {
      data.enforceInterface(getInterfaceDescriptor());
    }
    else if (super.onTransact(code, data, reply, flags))
    {
      return true;
    }
    return dispatchTransaction(code, data, reply, flags);
  }
}
