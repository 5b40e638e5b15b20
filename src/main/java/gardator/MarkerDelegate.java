package gardator;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;

/**
 * Every call may cross processes, so each method can throw RemoteException.
 */
public interface MarkerDelegate extends IInterface {
    void setIcon(ObjectWrapper icon) throws RemoteException;

    boolean isSameMarker(MarkerDelegate marker) throws RemoteException;

    int getZIndex() throws RemoteException;

    LatLng getPosition() throws RemoteException;
}
