/*
 * Service-side base for the marker interface; asInterface returns null for a null binder, a local
 * MarkerDelegate when queryLocalInterface finds one, and otherwise a MarkerDelegateProxy around
 * the binder.
 */
package gardator;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends BaseStub implements MarkerDelegate {

    public static MarkerDelegate asInterface(IBinder binder) {
        MarkerDelegate marker;
        if (binder == null) {
           marker = null;
        } else {
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            if (iface instanceof MarkerDelegate) {
                marker = (MarkerDelegate) iface;
            } else {
                marker = new MarkerDelegateProxy(binder);
            }
        }

        return marker;
    }

    protected MarkerDelegateStub() {
        super(null);
    }
}
