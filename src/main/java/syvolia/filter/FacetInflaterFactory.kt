/*
 * Gives facet rows a LayoutInflater built from the parent view's context.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.ViewGroup

object FacetInflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
