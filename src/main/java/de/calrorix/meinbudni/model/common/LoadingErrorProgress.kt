/*
 * A loading or error row; any two instances count as the same item, whatever showError holds.
 */
package de.calrorix.meinbudni.model.common

data class LoadingErrorProgress(
    val showError: Boolean,
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is LoadingErrorProgress
    }
}
