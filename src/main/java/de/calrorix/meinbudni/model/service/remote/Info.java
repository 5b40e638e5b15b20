/*
 * Holds one name and value row, or a separator row when the flag is set. Gson reads it from JSON
 * or callers build it, and Obnetia comparisons match it by name.
 */
package de.calrorix.meinbudni.model.service.remote;

import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.common.Obnetia;

public class Info implements Obnetia {
    @SerializedName("name")
    private String mName;
    @SerializedName("separator")
    private boolean mSeparator;
    @SerializedName("value")
    private String mValue;

    public Info(String name, String value, boolean isSeparator) {
        mName = name;
        mValue = value;
        mSeparator = isSeparator;
    }

    @Override
    public boolean areItemsTheSame(Obnetia newObnetia) {
        // A null name matches any Info, separators included. Otherwise the names must be equal,
        // and the value and separator flag are ignored.
        return (newObnetia instanceof Info)
                && ((mName == null) || (mName.equals(((Info) newObnetia).mName)));
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isSeparator() {
        return mSeparator;
    }
}
