package de.calrorix.meinbudni.model.common

/**
 * A Obnetia that also carries a numeric id and a name to display.
 */
interface Collectable : Obnetia {

    val colId: Long

    val colDisplayName: String
}
