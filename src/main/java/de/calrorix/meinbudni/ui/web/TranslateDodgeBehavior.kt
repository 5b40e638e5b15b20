/*
 * Shifts the child upward by half of its overlap with a sibling pinned to the bottom of a
 * CoordinatorLayout, on top of the app bar scrolling behavior. Siblings with bottom vertical
 * gravity become dependencies. On each change the overlap is stored as an offset, and it is
 * applied as a negative translationY both then and after layout. Translation moves only the drawn
 * content, so the child's size and the layout of its siblings stay as they are.
 */
package de.calrorix.meinbudni.ui.web

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

internal class TranslateDodgeBehavior : AppBarLayout.ScrollingViewBehavior {
    private var translationOffset: Float = 0f
    private var anchorView: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor() : super()

    private fun isBottomAnchored(dependency: View): Boolean =
        ((dependency.layoutParams as CoordinatorLayout.LayoutParams).gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean = super.layoutDependsOn(parent, child, dependency) || isBottomAnchored(dependency)

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        var changed = super.onDependentViewChanged(parent, child, dependency)
        if (this.isBottomAnchored(dependency)) {
            // The latest bottom-anchored sibling is kept so updates triggered by other
            // dependencies still measure against it.
            anchorView = dependency
        }
        anchorView?.let {
            val oldTranslation = translationOffset
            // Example: child bottom 1000, anchor top 900 gives 100f, which becomes translationY
            // -50f; an anchor lying below the child gives 0.
            val newTranslation = max(child.bottom - it.top, 0).toFloat()
            translationOffset = newTranslation
            // Whole pixel values converted to Float compare exactly, so an unchanged overlap
            // reports false and replaces the superclass result.
            changed = newTranslation != oldTranslation
            child.translationY = -translationOffset / 2
        }
        return changed
    }

    // Applies the current offset right away when the child is laid out.
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        super.onLayoutChild(parent, child, layoutDirection)
        child.translationY = -translationOffset / 2
        return true
    }
}
