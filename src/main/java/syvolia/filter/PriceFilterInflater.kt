/*
 * Returns the LayoutInflater for the given ViewGroup's context, which priceFilterDelegate uses
 * when inflating rows.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.ViewGroup

internal object PriceFilterInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater = LayoutInflater.from(
        viewGroup.context
    )
}
