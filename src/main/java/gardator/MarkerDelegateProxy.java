/*
 * Client side of the marker interface: each method starts a request with the interface token and
 * sends it under its own transaction code through BaseProxy. Methods that return a value read it
 * from the reply and recycle the reply before returning.
 */
package gardator;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MarkerDelegateProxy extends BaseProxy implements MarkerDelegate {

    MarkerDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void setIcon(IObjectWrapper icon) throws RemoteException {
        Parcel parcel = obtainRequest();
        ShoppingListManager.writeStrongInterface(parcel, icon);
        // No reply data is needed here, so transactVoid recycles both parcels itself.
        transactVoid(18, parcel);
    }

    @Override
    public final boolean isSameMarker(MarkerDelegate marker) throws RemoteException {
        Parcel parcel = obtainRequest();
        ShoppingListManager.writeStrongInterface(parcel, marker);
        Parcel result = transactForResult(16, parcel);
        boolean isSame = ShoppingListManager.readBoolean(result);
        result.recycle();

        return isSame;
    }

    @Override
    public final int getZIndex() throws RemoteException {
        Parcel parcel = obtainRequest();
        Parcel result = transactForResult(17, parcel);
        // The reply is read in the order the service wrote it, here a single int.
        int zIndex = result.readInt();
        result.recycle();

        return zIndex;
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel parcel = obtainRequest();
        Parcel result = transactForResult(4, parcel);
        // LatLng.CREATOR rebuilds the position from the reply, which must happen before the parcel
        // is recycled.
        LatLng latLng = (LatLng) ShoppingListManager.readParcelable(result, LatLng.CREATOR);
        result.recycle();

        return latLng;
    }
}
