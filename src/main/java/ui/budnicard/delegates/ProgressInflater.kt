/*
 * Gives the header row a LayoutInflater taken from the parent view's context.
 */
package ui.budnicard.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

object ProgressInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
