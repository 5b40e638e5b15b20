/*
 * Static helpers shared by the binder proxies so both sides agree on each value's layout. Reads
 * mirror writes: readParcelable consumes the flag that writeParcelable wrote and calls the creator
 * only after a 1, so values must be read in the order they were written.
 */
package gardator;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers for the binder proxies, in the layout the maps service reads and writes: a
 * parcelable goes behind an int flag (0 for null, 1 followed by its fields), an interface as its
 * binder, a boolean as an int.
 */
final class ShoppingListManager {

    private ShoppingListManager() {
    }

    static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }

    static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        // A null interface goes out as a null binder, so no flag is needed here.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, which covers the 1 a writer puts for true.
        return parcel.readInt() != 0;
    }

    static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
