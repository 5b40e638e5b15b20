/*
 * Stores opening times for Monday through Saturday as one string per day, which Gson fills from
 * the keys mo to sa or setters fill, and which can travel in an Android Parcel. writeToParcel and
 * the Parcel constructor both go from Monday to Saturday, and that shared order is what puts the
 * unkeyed parcel values back into the right fields.
 */
package de.calrorix.meinbudni.model.shop.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OpeningHours implements Parcelable {
    /**
     * Keys are two-letter day abbreviations with no field for a seventh day, so Gson skips a JSON
     * key such as su.
     */
    @SerializedName("mo")
    private String mMonday;
    @SerializedName("tu")
    private String mTuesday;
    @SerializedName("we")
    private String mWednesday;
    @SerializedName("th")
    private String mThursday;
    @SerializedName("fr")
    private String mFriday;
    @SerializedName("sa")
    private String mSaturday;

    /**
     * Each getter returns the stored string unchanged, or null if neither JSON nor a setter
     * supplied that day.
     */
    public String getFriday() {
        return mFriday;
    }

    public String getMonday() {
        return mMonday;
    }

    public String getSaturday() {
        return mSaturday;
    }

    public String getThursday() {
        return mThursday;
    }

    public String getTuesday() {
        return mTuesday;
    }

    public String getWednesday() {
        return mWednesday;
    }

    public void setFriday(String friday) {
        mFriday = friday;
    }

    public void setMonday(String monday) {
        mMonday = monday;
    }

    public void setSaturday(String saturday) {
        mSaturday = saturday;
    }

    public void setThursday(String thursday) {
        mThursday = thursday;
    }

    public void setTuesday(String tuesday) {
        mTuesday = tuesday;
    }

    public void setWednesday(String wednesday) {
        mWednesday = wednesday;
    }

    /**
     * Parcelable implementation
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Monday is written first and Saturday last. Moving one line without the matching read in
        // OpeningHours(Parcel) would shift the later days by one.
        dest.writeString(this.mMonday);
        dest.writeString(this.mTuesday);
        dest.writeString(this.mWednesday);
        dest.writeString(this.mThursday);
        dest.writeString(this.mFriday);
        dest.writeString(this.mSaturday);
    }

    /**
     * Empty constructor for Gson and for callers that use the setters; every day starts null.
     */
    public OpeningHours() {
    }

    protected OpeningHours(Parcel in) {
        this.mMonday = in.readString();
        this.mTuesday = in.readString();
        this.mWednesday = in.readString();
        this.mThursday = in.readString();
        this.mFriday = in.readString();
        this.mSaturday = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel hands the parcel to the protected constructor, and
     * newArray allocates an array of the requested size.
     */
    public static final Creator<OpeningHours> CREATOR = new Creator<OpeningHours>() {
        @Override
        public OpeningHours createFromParcel(Parcel source) {
            return new OpeningHours(source);
        }

        @Override
        public OpeningHours[] newArray(int size) {
            return new OpeningHours[size];
        }
    };
}
