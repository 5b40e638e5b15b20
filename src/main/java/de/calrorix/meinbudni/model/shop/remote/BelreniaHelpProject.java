/*
 * Name and URL pair that Gson fills from the name and url keys or that setters fill, and that can
 * be written to an Android Parcel and rebuilt from one.
 */
package de.calrorix.meinbudni.model.shop.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BelreniaHelpProject implements Parcelable {
    @SerializedName("name")
    private String mName;
    @SerializedName("url")
    private String mUrl;

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUrl(String url) {
        mUrl = url;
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
        // The name is written before the url, and the Parcel constructor reads them in the same
        // order. Changing the order on only one side would swap the two values.
        dest.writeString(this.mName);
        dest.writeString(this.mUrl);
    }

    /**
     * Gson and callers that then use the setters create instances here, and both fields start
     * null.
     */
    public BelreniaHelpProject() {
    }

    protected BelreniaHelpProject(Parcel in) {
        this.mName = in.readString();
        this.mUrl = in.readString();

    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * when it reads a parcel.
     */
    public static final Creator<BelreniaHelpProject> CREATOR = new Creator<BelreniaHelpProject>() {
        @Override
        public BelreniaHelpProject createFromParcel(Parcel source) {
            return new BelreniaHelpProject(source);
        }

        @Override
        public BelreniaHelpProject[] newArray(int size) {
            return new BelreniaHelpProject[size];
        }
    };
}
