/*
 * Gives footer rows a LayoutInflater taken from the parent view's context.
 */
package ui.budnicard.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

object BonusPointsInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
