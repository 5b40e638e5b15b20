// Stand-in for the Places SDK's AutocompletePrediction (com.google.android.libraries.places:places,
// not served): a place's id, its name (primary text) and where it lies (secondary text). The style
// argument marks the matched text in the real SDK; here the texts come unstyled.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    /**
     * A public constructor stands in for the SDK's AutocompletePrediction.builder, which this stub
     * does not have.
     */
    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }
}
