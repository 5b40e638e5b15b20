/*
 * Binder interface for a marker: setting its icon, comparing it with another marker, and reading
 * its z-index and position.
 */
package gardator;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MarkerDelegate extends IInterface {
    void setIcon(IObjectWrapper icon) throws RemoteException;

    boolean isSameMarker(MarkerDelegate marker) throws RemoteException;

    int getZIndex() throws RemoteException;

    LatLng getPosition() throws RemoteException;
}
