/*
 * Uses the default item animator with change animations switched off at construction, so only
 * adds, removes and moves animate.
 */
package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the category overview: categories fade in and out when the list changes, but a
 * category redrawn in place (a changed offer entry, a new image) is not cross-faded.
 */
class CategoryItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
