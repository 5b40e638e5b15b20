/*
 * Keeps the default add, remove and move animations but turns change animations off when created.
 */
package cartstage

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Rows come and go animated; a row whose shopping list state changes is rebound in place instead
 * of being cross-faded.
 */
class CartStageItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
