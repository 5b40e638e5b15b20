/*
 * Service-side base for the bitmap descriptor interface, plus asInterface, which gives callers a
 * BitmapDescriptorFactory for any binder.
 */
package gardator;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends BaseStub implements BitmapDescriptorFactory {

    public static BitmapDescriptorFactory asInterface(IBinder iBinder) {
        IInterface iInterface;
        BitmapDescriptorFactory bitmapDescriptorFactory;
        if (iBinder == null) {
            bitmapDescriptorFactory = null;
        } else {
            // A local object under this descriptor that implements the interface is used directly;
            // any other binder gets a proxy that marshals calls. A null binder yields null.
            iInterface = iBinder.queryLocalInterface(
                    "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            if (iInterface instanceof BitmapDescriptorFactory) {
                bitmapDescriptorFactory = (BitmapDescriptorFactory) iInterface;
            } else {
                bitmapDescriptorFactory = new BitmapDescriptorFactoryProxy(iBinder);
            }
        }

        return bitmapDescriptorFactory;
    }

    protected BitmapDescriptorFactoryStub() {
        super(null);
    }
}
