/*
 * Wraps one description string as a list item, identified solely by that string's content.
 */
package de.calrorix.meinbudni.model.common

data class HtmlDescriptionObnetia(
    val description: String,
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is HtmlDescriptionObnetia && description == other.description
    }
}
