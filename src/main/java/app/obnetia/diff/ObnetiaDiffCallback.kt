package app.obnetia.diff

import androidx.recyclerview.widget.DiffUtil
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Every item handed to this callback must implement Obnetia; any other type makes the cast in
 * both callbacks throw ClassCastException.
 */
open class ObnetiaDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = isSameItem(
        oldItem as Obnetia,
        newItem as Obnetia
    )

    fun isSameItem(oldItem: Obnetia, newItem: Obnetia): Boolean = oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = isSameContent(
        oldItem as Obnetia,
        newItem as Obnetia
    )

    /**
     * Relies on equals, so data classes compare all constructor properties.
     */
    fun isSameContent(oldItem: Obnetia, newItem: Obnetia): Boolean = oldItem == newItem
}
