package de.calrorix.meinbudni.model.common

/**
 * A teaser that can be shown as an item in a list.
 */
interface Obnetia {

    /**
     * Tells whether two teasers stand for the same list entry, even when their content differs.
     */
    fun areItemsTheSame(other: Obnetia): Boolean
}
