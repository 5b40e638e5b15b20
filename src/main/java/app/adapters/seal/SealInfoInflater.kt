/*
 * Gives the seal-info delegate a LayoutInflater from the parent view's context.
 */
package app.adapters.seal

import android.view.LayoutInflater
import android.view.ViewGroup

object SealInfoInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
