/*
 * Binder interface with a single call that turns a Bitmap into a wrapped remote object.
 */
package gardator;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactory extends IInterface {

    IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;

}
