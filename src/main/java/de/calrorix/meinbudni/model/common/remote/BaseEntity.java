/*
 * Read-only price, base unit and contents value, filled by Gson from the JSON keys in its
 * annotations and passed between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor write and read the three fields in the same order: int, string, float.
 * CREATOR uses that constructor to rebuild instances.
 */
package de.calrorix.meinbudni.model.common.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseEntity implements android.os.Parcelable {

    @SerializedName("price")
    private int mPrice;

    @SerializedName("baseUnit")
    private String mBaseUnit;

    @SerializedName("contents")
    private float mContents;

    public String getBaseUnit() {
        return mBaseUnit;
    }

    public float getContents() {
        return mContents;
    }

    public int getPrice() {
        return mPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below, or the fields are read into the
        // wrong slots.
        dest.writeInt(mPrice);
        dest.writeString(mBaseUnit);
        dest.writeFloat(mContents);
    }

    public BaseEntity(int price, String baseUnit, float contents) {
        this.mPrice = price;
        this.mBaseUnit = baseUnit;
        this.mContents = contents;
    }

    private BaseEntity(Parcel in) {
        mPrice = in.readInt();
        mBaseUnit = in.readString();
        mContents = in.readFloat();
    }

    public static final Parcelable.Creator<BaseEntity> CREATOR = new Parcelable.Creator<BaseEntity>() {
        @Override
        public BaseEntity createFromParcel(Parcel source) {
            return new BaseEntity(source);
        }

        @Override
        public BaseEntity[] newArray(int size) {
            return new BaseEntity[size];
        }
    };
}
