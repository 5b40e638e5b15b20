/*
 * Lets DiffUtil diff lists whose elements carry their own equality; an item equal in identity is
 * equal in content, so no change payload is ever asked for.
 */
package teasablediff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * For lists of plain values (image addresses, category tags): an item is the same item, with the
 * same content, only when it equals the other one.
 */
class SimpleDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
