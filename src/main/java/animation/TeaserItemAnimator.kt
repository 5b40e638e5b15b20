/*
 * Keeps the default add, remove and move animations but turns off change animations.
 */
package animation

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Animates teaser rows coming and going; a changed teaser is rebound in place instead of being
 * cross-faded.
 */
class TeaserItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
