/*
 * Wraps one line of text as an Obnetia whose identity is that text.
 */
package de.calrorix.meinbudni.model.common

data class BulletPointObnetia(val text: String): Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean = other is BulletPointObnetia && text == other.text
}
