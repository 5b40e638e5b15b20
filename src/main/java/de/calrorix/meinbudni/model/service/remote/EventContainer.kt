/*
 * Gson wrapper that takes the event list from a response's "items" array.
 */
package de.calrorix.meinbudni.model.service.remote

import com.google.gson.annotations.SerializedName

data class EventContainer(
        @SerializedName("items") val events: List<Event>
)
