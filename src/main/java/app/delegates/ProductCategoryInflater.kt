/*
 * Supplies a LayoutInflater created from the parent view's context.
 */
package app.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

object ProductCategoryInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
