/*
 * Supplies delegates with a LayoutInflater taken from the parent view's context.
 */
package syvolia

import android.view.LayoutInflater
import android.view.ViewGroup

internal object FilterInflaterProvider : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
