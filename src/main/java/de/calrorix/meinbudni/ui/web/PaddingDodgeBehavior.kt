/*
 * Adds bottom padding to the child so its content can scroll clear of a sibling pinned to the
 * bottom of a CoordinatorLayout, while keeping the app bar scrolling behavior. Any sibling with
 * bottom vertical gravity becomes a dependency, and each time one changes, its overlap with the
 * child is stored and applied as bottom padding. onLayoutChild applies the stored padding again
 * after every layout.
 */
package de.calrorix.meinbudni.ui.web

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max

internal class PaddingDodgeBehavior : AppBarLayout.ScrollingViewBehavior {
    private var paddingOffset: Int = 0
    private var anchorView: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor() : super()

    private fun isBottomAnchored(dependency: View): Boolean {
        val anchorParams = dependency.layoutParams as CoordinatorLayout.LayoutParams
        // Only the vertical gravity bits are compared, so BOTTOM combined with a horizontal
        // gravity such as END still counts.
        return (anchorParams.gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        super.layoutDependsOn(parent, child, dependency) || isBottomAnchored(dependency)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        var changed = super.onDependentViewChanged(parent, child, dependency)
        if (this.isBottomAnchored(dependency)) {
            // The last bottom-anchored sibling is kept, so changes reported by other dependencies,
            // such as the app bar, still recompute against it.
            anchorView = dependency
        }
        anchorView?.let {
            val oldPadding = paddingOffset
            // Example: child bottom 1000, anchor top 880 gives 120 px of padding; an anchor lying
            // below the child gives 0.
            val newPadding = max(child.bottom - it.top, 0)
            paddingOffset = newPadding
            // The result reflects only whether the padding changed and replaces the value from the
            // superclass.
            changed = newPadding != oldPadding
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, paddingOffset)
        }
        return changed
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        super.onLayoutChild(parent, child, layoutDirection)
        child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, paddingOffset)
        return true
    }
}
