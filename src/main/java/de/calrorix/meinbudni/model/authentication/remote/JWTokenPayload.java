package de.calrorix.meinbudni.model.authentication.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Decoded claims of a JWT. The keys match the claim names inside the token, so "CID" must keep its
 * upper case.
 */
public class JWTokenPayload {

    @SerializedName("CID")
    private String mCID;

    @SerializedName("iat")
    private long mIat;

    @SerializedName("exp")
    private long mExp;

    @SerializedName("type")
    private int mType;

    /** The customer id. */
    public String getCID() {
        return this.mCID;
    }

    /**
     * The time that the JWT was generated (Unix time in seconds)
     */
    public long getIat() {
        // Seconds, not milliseconds. Multiply by 1000 before comparing with
        // System.currentTimeMillis().
        return this.mIat;
    }

    /**
     * The time that the JWT expires (Unix time in seconds)
     */
    public long getExp() {
        // If the claim is absent, Gson leaves this at 0, which reads as already expired.
        return this.mExp;
    }

    /** The "type" of the customer. */
    public int getType() {
        return this.mType;
    }

}
