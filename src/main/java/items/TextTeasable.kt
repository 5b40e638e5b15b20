/*
 * Two rows count as the same participant when their name texts are equal.
 */
package items

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * One participant's name in the shopping list header.
 */
data class TextTeasable(val text: String) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean = other is TextTeasable && text == other.text
}
