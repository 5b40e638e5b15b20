/*
 * Maps each child status to a one-letter JSON code, sharing S and K with ChildType.
 */
package de.calrorix.meinbudni.model.tortenia

import com.google.gson.annotations.SerializedName

enum class ChildStatus {
    @SerializedName("S")
    PREGNANCY,
    @SerializedName("K")
    CHILD,
    @SerializedName("F")
    FICTIONAL
}
