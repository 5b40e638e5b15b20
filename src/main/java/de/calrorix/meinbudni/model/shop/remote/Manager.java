/*
 * First and last name that Gson reads from the firstname and lastname keys and that Android can
 * carry in a Parcel. With no setters and no constructor with fields, values come from JSON or a
 * parcel.
 */
package de.calrorix.meinbudni.model.shop.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Manager implements Parcelable {
    @SerializedName("firstname")
    private String mFirstName;
    @SerializedName("lastname")
    private String mLastName;

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    // *** Parcelable implementation ***
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the first name and then the last name, matching this
        // order, or the two names swap.
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
    }

    /**
     * Leaves both names null. Gson can use it before filling the fields from JSON.
     */
    public Manager() {
    }

    protected Manager(Parcel in) {
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
    }

    /**
     * Android uses createFromParcel to rebuild a Manager through the protected constructor, and
     * newArray to allocate arrays of the requested size.
     */
    public static final Creator<Manager> CREATOR = new Creator<Manager>() {
        @Override
        public Manager createFromParcel(Parcel source) {
            return new Manager(source);
        }

        @Override
        public Manager[] newArray(int size) {
            return new Manager[size];
        }
    };
}
