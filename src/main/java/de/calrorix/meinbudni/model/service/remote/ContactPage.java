/*
 * Gson target for a JSON object with top and bottom headlines, a subline and a list of Contact
 * entries, exposed read-only through getters.
 */
package de.calrorix.meinbudni.model.service.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactPage {
    @SerializedName("headlineTop")
    private String mHeadlineTop;
    @SerializedName("subline")
    private String mSubline;
    @SerializedName("headlineBottom")
    private String mHeadlineBottom;
    @SerializedName("contacts")
    private List<Contact> mContacts;

    /**
     * Returns the list Gson built, or null when the contacts key was absent.
     */
    public List<Contact> getContacts() {
        return mContacts;
    }

    public String getHeadlineBottom() {
        return mHeadlineBottom;
    }

    public String getHeadlineTop() {
        return mHeadlineTop;
    }

    public String getSubline() {
        return mSubline;
    }
}
