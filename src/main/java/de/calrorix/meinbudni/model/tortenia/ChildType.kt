/*
 * Child type, serialized with the same S and K codes as ChildStatus.
 */
package de.calrorix.meinbudni.model.tortenia

import com.google.gson.annotations.SerializedName

enum class ChildType {
    @SerializedName("S")
    PREGNANCY,
    @SerializedName("K")
    CHILD

}
