/*
 * Text item whose identity in Obnetia comparisons is its text alone, ignoring padding.
 */
package de.calrorix.meinbudni.model.common

data class Text @JvmOverloads constructor(
        val text:String,
        val additionalPaddingTop:Int = 0
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is Text && text == other.text
}
