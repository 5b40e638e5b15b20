/*
 * Computes RecyclerView decoration offsets for a list of Obnetia items, choosing each side from
 * the kinds of neighbouring items. The list comes from either of two adapter types. The spacing
 * helpers compare the previous or next item's class against ObnetiaItemConstants sets, so an item
 * at either end of the list keeps the full spacing.
 */
package ui.extensions

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.ObnetiaItemConstants

fun Rect.applyItemOffsets(offsetLarge: Int, offsetSmall: Int, spanCount: Int, position: Int, items: List<Obnetia>) {
    val nextObnetia = items.getOrNull(position + 1)

    // A spanCount of 0 gives left large and right small; any other value mirrors that. With
    // spanCount 0, a PricedProduct next and no PricedProduct after it, bottom is large. With
    // another spanCount and a PricedProduct next, bottom keeps whatever the Rect already held.
    if (spanCount == 0) {
        left = offsetLarge

        right = offsetSmall

        if (nextObnetia is PricedProduct && items.getOrNull(position + 2) !is PricedProduct) {
            bottom = offsetLarge
        }
    } else {
        left = offsetSmall

        right = offsetLarge
    }

    if (nextObnetia !is PricedProduct) {
        bottom = offsetLarge
    }
}

fun Rect.applyTopSpacing(
    spacing: Int,
    spacingAdjustment: Int,
    position: Int,
    items: List<Obnetia>,
) {
    var adjustment = spacing

    // A class in the margin-bottom set zeroes the spacing and wins over the elevation set. For
    // example, spacing 16 with adjustment 4 gives top 12.
    items.getOrNull(position - 1)?.javaClass?.let { clazz ->
        when {
            ObnetiaItemConstants.ITEMS_WITH_MARGIN_BOTTOM.contains(clazz) -> adjustment = 0
            ObnetiaItemConstants.ITEMS_WITH_ELEVATION_PADDING.contains(clazz) -> adjustment -= spacingAdjustment
        }
    }

    top = adjustment
}

fun Rect.applyBottomSpacing(
    spacing: Int,
    spacingAdjustment: Int,
    position: Int,
    items: List<Obnetia>,
) {
    var adjustment = spacing

    items.getOrNull(position + 1)?.javaClass?.let { clazz ->
        when {
            ObnetiaItemConstants.ITEMS_WITH_MARGIN_TOP.contains(clazz) -> adjustment = 0
            ObnetiaItemConstants.ITEMS_WITH_ELEVATION_PADDING.contains(clazz) -> adjustment -= spacingAdjustment
        }
    }

    bottom = adjustment
}

/**
 * The unchecked casts try the async adapter first. A null adapter, any other adapter type or null
 * items yields an empty list.
 */
fun RecyclerView.getObnetiaItems() = (adapter as? AsyncListDifferDelegationAdapter<Obnetia>)?.items
    ?: (adapter as? ListDelegationAdapter<List<Obnetia>>)?.items ?: emptyList()
