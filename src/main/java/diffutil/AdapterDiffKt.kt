@file:JvmName("AdapterDiffKt")

package diffutil

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A generic helper to apply DiffUtil updates to a RecyclerView.Adapter.
 *
 * @param old The previous list of items.
 * @param new The updated list of items.
 * @param compare Function to determine if two items represent the same entity.
 *                   Typically used to compare IDs or unique keys.
 */
fun RecyclerView.Adapter<*>.dispatchDiffUpdates(
    old: List<Any?>,
    new: List<Any?>,
    compare: (oldItem: Any?, newItem: Any?) -> Boolean
) {
    // The diff runs synchronously on the calling thread, so large lists block it for the whole
    // comparison.
    val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size
        override fun getNewListSize(): Int = new.size

        // Identity comes from the caller's compare, usually ids, so moves and changes can be told
        // apart.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            compare(old[oldItemPosition], new[newItemPosition])

        // Content uses equals, so items without value equality show as changed whenever they are
        // distinct instances.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            old[oldItemPosition] == new[newItemPosition]
    })

    // Apply updates to the adapter
    diffResult.dispatchUpdatesTo(this)
}
