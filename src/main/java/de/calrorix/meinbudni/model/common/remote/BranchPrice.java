/*
 * A price together with the list of integer branch ids it applies to. It is filled by Gson from
 * JSON and passed between Android components as a Parcelable, which writes and reads the price
 * first and then the list.
 */
package de.calrorix.meinbudni.model.common.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BranchPrice implements android.os.Parcelable {

    @SerializedName("price")
    private int mPrice;

    @SerializedName("branches")
    private List<Integer> mBranches;

    public List<Integer> getBranches() {
        return mBranches;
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
        dest.writeInt(mPrice);
        dest.writeList(mBranches);
    }

    public BranchPrice(int price, List<Integer> branches) {
        this.mPrice = price;
        this.mBranches = branches;
    }

    private BranchPrice(Parcel in) {
        mPrice = in.readInt();
        // A fresh list is created because readList adds into an existing list. A null list written
        // by writeToParcel therefore comes back as an empty list.
        mBranches = new ArrayList<>();
        in.readList(mBranches, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<BranchPrice> CREATOR = new Parcelable.Creator<BranchPrice>() {
        @Override
        public BranchPrice createFromParcel(Parcel source) {
            return new BranchPrice(source);
        }

        @Override
        public BranchPrice[] newArray(int size) {
            return new BranchPrice[size];
        }
    };
}
