/*
 * Gives text delegates a LayoutInflater from the parent view's context.
 */
package teaser

import android.view.LayoutInflater
import android.view.ViewGroup

internal object TextInflaterProvider : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
