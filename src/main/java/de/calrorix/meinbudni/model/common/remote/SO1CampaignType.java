/*
 * Campaign types that Gson maps from JSON strings equal to each constant's name.
 */
package de.calrorix.meinbudni.model.common.remote;

import com.google.gson.annotations.SerializedName;

public enum SO1CampaignType {
    @SerializedName("RECOMMENDATION") RECOMMENDATION,
    @SerializedName("MARKETING") MARKETING
}
