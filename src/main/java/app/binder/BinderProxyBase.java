/*
 * Client half of a Binder interface. A subclass gets a request parcel stamped with the interface
 * descriptor from obtainParcelWithToken and writes its arguments into it. It then hands the parcel
 * to transactForResult for a blocking call or to transactOneway for a one-way call. Both senders
 * recycle the data parcel, so the caller must not reuse it.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxyBase
  implements IInterface
{
  private final IBinder binder;
  private final String interfaceDescriptor;

  protected BinderProxyBase(IBinder binder, String interfaceDescriptor)
  {
    this.binder = binder;
    this.interfaceDescriptor = interfaceDescriptor;
  }

  @Override
  public final IBinder asBinder()
  {
    return binder;
  }

  protected final Parcel obtainParcelWithToken()
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(interfaceDescriptor);
    return data;
  }

  protected final void transactForResult(int transaction, Parcel data)
          throws RemoteException
  {
    Parcel reply = Parcel.obtain();
    try
    {
      this.binder.transact(transaction, data, reply, 0);
      // Rethrows any exception the remote side wrote into the reply.
      reply.readException();
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  // Sends a one-way call with the given transaction code.
  protected final void transactOneway(int transaction, Parcel data)
  {
    try
    {
      try
      {
        this.binder.transact(transaction, data, null, 1);
      }
      finally
      {
        data.recycle();
      }
    }
    catch (Throwable thrown)
    {
      // Lets a RemoteException from transact escape without a throws clause, because T is inferred
      // as RuntimeException here.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, including checked ones, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
