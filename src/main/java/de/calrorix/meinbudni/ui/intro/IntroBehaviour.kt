/*
 * Attached to a view that sits over a NestedScrollView, this behaviour is called by
 * CoordinatorLayout whenever the scroll view changes. It keeps the scroll view's bottom margin
 * equal to the child's height. It also shows the child only while the child's top lies below the
 * scroll view's top plus the height of the RecyclerView's laid-out children plus 30dp.
 */
package de.calrorix.meinbudni.ui.intro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DimensionUtils

@Keep
class IntroBehaviour(val context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    companion object {
        private const val PADDING = 30 // dp
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is NestedScrollView

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        ((dependency.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).let {
            // Layout params are reassigned only on a real change, because assigning them requests
            // a new layout that would trigger this callback again.
            if (it != child.height) {
                (dependency.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = child.height
                    dependency.layoutParams = this
                }
            }
        }
        (dependency as NestedScrollView).children.filterIsInstance<RecyclerView>().firstOrNull()?.let { recyclerView ->
            val headerHeight = recyclerView.children.map { it.height }.sum()
            val location = IntArray(2).apply { dependency.getLocationOnScreen(this) }
            val scrollOffset = location[1] + headerHeight + DimensionUtils.dpToPx(PADDING, context)
            child.getLocationOnScreen(location)
            // For example, with the scroll view top at 200px, children at 500px and 30dp at 3x
            // density (90px), the limit is 790px; a child top at 800px gives alpha 1, and one at
            // 780px gives 0.
            child.alpha = if (scrollOffset < location[1]) 1f else 0f
        }
        // Returns false because the child's own size and position are never changed here, only its
        // alpha and the dependency's margin.
        return false
    }
}
