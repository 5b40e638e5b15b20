/*
 * Gson payload without getters: app_id and kind take fixed defaults from their initializers, and
 * the constructor stores the given token and tags list as they are, without copying the list.
 */
package de.calrorix.meinbudni.model.push.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushConfiguration {
    @SerializedName("app_id")
    private String mAppId = "belrenia";
    @SerializedName("kind")
    private String mKind = "android";
    @SerializedName("tags")
    private List<String> mTags;
    @SerializedName("token")
    private String mToken;

    public PushConfiguration(String token, List<String> tags) {
        mTags = tags;
        mToken = token;
    }
}
