/*
 * Maps a JSON string to the SO1CampaignDiscountType constant whose getDiscountType() equals it.
 * The constants are scanned in declaration order, and the first match wins.
 */
package de.calrorix.meinbudni.data.remote.rest.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import de.calrorix.meinbudni.model.common.remote.SO1CampaignDiscountType;

import java.lang.reflect.Type;

public class SO1CampaignDiscountTypeDeserializer implements JsonDeserializer<SO1CampaignDiscountType> {
    @Override
    public SO1CampaignDiscountType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        for (SO1CampaignDiscountType discountType : SO1CampaignDiscountType.values()) {
            if (discountType.getDiscountType().equals(json.getAsString())) {
                return discountType;
            }
        }
        // An unrecognised string yields null rather than an exception, so callers must handle a
        // missing discount type.
        return null;
    }
}
