/*
 * Gson target for two headlines, a subline, four Info lists under info, info2, info3 and legal,
 * and one Contact. Getters return the parsed objects as they are.
 */
package de.calrorix.meinbudni.model.service.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImprintPrivacy {
    @SerializedName("headlineTop")
    private String mHeadlineTop;
    @SerializedName("subline")
    private String mSubline;
    /**
     * Each Info list stays null when its key is missing from the JSON, so callers of any list
     * getter must allow for null.
     */
    @SerializedName("info")
    private List<Info> mInfo;
    @SerializedName("info2")
    private List<Info> mInfo2;
    @SerializedName("info3")
    private List<Info> mInfo3;
    @SerializedName("legal")
    private List<Info> mLegal;
    @SerializedName("contact")
    private Contact mContact;
    @SerializedName("headlineBottom")
    private String mHeadlineBottom;

    public Contact getContact() {
        return mContact;
    }

    public String getHeadlineBottom() {
        return mHeadlineBottom;
    }

    public String getHeadlineTop() {
        return mHeadlineTop;
    }

    public List<Info> getInfo() {
        return mInfo;
    }

    public List<Info> getInfo2() {
        return mInfo2;
    }

    public List<Info> getInfo3() {
        return mInfo3;
    }

    public List<Info> getLegal() {
        return mLegal;
    }

    public String getSubline() {
        return mSubline;
    }
}
