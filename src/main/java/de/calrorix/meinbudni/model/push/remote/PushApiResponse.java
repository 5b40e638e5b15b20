/*
 * Gson fills these fields by reflection from the JSON keys app_id, id, kind, tags and token. There
 * is no constructor with arguments and no setter, so getters return only what parsing set, or
 * null.
 */
package de.calrorix.meinbudni.model.push.remote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PushApiResponse {
    @SerializedName("app_id")
    private String mAppId;
    @SerializedName("id")
    private String mId;
    @SerializedName("kind")
    private String mKind;
    @SerializedName("tags")
    private ArrayList<String> mTags;
    @SerializedName("token")
    private String mToken;

    public String getAppId() {
        return mAppId;
    }

    public String getId() {
        return mId;
    }

    public String getKind() {
        return mKind;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Returns the tags list as Gson built it, or null when the JSON had no tags key.
     */
    public ArrayList<String> gtTags() {
        return mTags;
    }
}
