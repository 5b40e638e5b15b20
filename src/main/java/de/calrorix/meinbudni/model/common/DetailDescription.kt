/*
 * Wraps a description text; areItemsTheSame treats every DetailDescription as the same item,
 * whatever its text.
 */
package de.calrorix.meinbudni.model.common

class DetailDescription(val description: String) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is DetailDescription
    }
}
