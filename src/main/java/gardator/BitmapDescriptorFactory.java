package gardator;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface BitmapDescriptorFactory extends IInterface {

    /**
     * Turns a bitmap into a descriptor wrapper across processes.
     */
    ObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;

}
