/*
 * Client side of the bitmap descriptor interface: the call is marshalled into a request parcel and
 * sent through the remote binder held by BaseProxy.
 */
package gardator;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends BaseProxy implements BitmapDescriptorFactory {

    BitmapDescriptorFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel parcel = obtainRequest();
        ShoppingListManager.writeParcelable(parcel, bitmap);
        // The service tells calls apart by transaction code, so 6 must match its dispatch for this
        // method; the reply is owned here and recycled below.
        Parcel result = transactForResult(6, parcel);
        // The reply carries a binder, wrapped as an IObjectWrapper; the reply is then recycled.
        IObjectWrapper bitmapDescriptor = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();

        return bitmapDescriptor;
    }
}
