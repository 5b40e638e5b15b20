/*
 * Lets the app bar follow nested scrolling only while a drag check allows it. The drag callback
 * computes scrollingEnabled from the last touch seen in onInterceptTouchEvent and from the toolbar
 * and list that onLayoutChild finds by id. The nested-scroll overrides then pass through to
 * AppBarLayout.Behavior only while that flag is true. Touch interception therefore has to come
 * before canDrag, and canDrag before the nested callbacks; until canDrag first runs, the flag
 * stays false.
 */
package de.calrorix.meinbudni.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import de.calrorix.meinbudni.R
import java.lang.ref.WeakReference

class StageVerticalNestedScrollBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {
    /**
     * The views are held weakly, so the behavior does not keep them alive; onLayoutChild fills
     * these references.
     */
    private var toolbarRef: WeakReference<Toolbar>? = null
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    private var scrollingEnabled = false
    private var lastTouchEvent: MotionEvent? = null

    init {
        this.setDragCallback(
            object : DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    // dragging is blocked when the touch is on the still scrollable list but outside the toolbar
                    scrollingEnabled =
                        recyclerViewRef?.get()?.run { canScrollVertically(1) }?.let { canScroll ->
                            if (!canScroll) return@let true

                            // Without a stored touch event, the point falls back to (0, 0).
                            val x = lastTouchEvent?.x?.toInt() ?: 0
                            val y = lastTouchEvent?.y?.toInt() ?: 0

                            val isPointInChild =
                                isPointInChildBounds(appBarLayout, recyclerViewRef?.get(), x, y)
                            if (!isPointInChild) {
                                return@let true
                            }

                            return@let isPointInChildBounds(appBarLayout, toolbarRef?.get(), x, y)
                        } ?: true
                    return scrollingEnabled
                }
            },
        )
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        layoutDirection: Int,
    ): Boolean {
        if (toolbarRef == null) {
            // A lookup that finds nothing is retried on the next layout.
            abl.findViewById<Toolbar>(R.id.homeStageToolbar)?.run { toolbarRef = WeakReference(this) }
        }

        if (recyclerViewRef == null) {
            abl.findViewById<RecyclerView>(R.id.homeStageRv)
                ?.run { recyclerViewRef = WeakReference(this) }
        }

        return super.onLayoutChild(parent, abl, layoutDirection)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // While disabled, scroll distances are neither consumed nor applied to the app bar.
        if (scrollingEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        if (scrollingEnabled) {
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed,
            )
        }
    }

    override fun onNestedScrollAccepted(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ) {
        if (scrollingEnabled) {
            super.onNestedScrollAccepted(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                axes,
                type,
            )
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // While disabled, the nested scroll is still accepted, so this behavior keeps receiving
        // its callbacks, but each of them then skips super.
        return if (scrollingEnabled) {
            super.onStartNestedScroll(
                parent,
                child,
                directTargetChild,
                target,
                axes,
                type,
            )
        } else {
            true
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent,
    ): Boolean {
        // Stored for canDrag, which reads the coordinates later.
        lastTouchEvent = ev
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    private fun isPointInChildBounds(
        child: AppBarLayout,
        view: View?,
        x: Int,
        y: Int,
    ): Boolean {
        @Suppress("DEPRECATION")
        return view?.run {
            // The cast throws if the app bar's parent is not a CoordinatorLayout; a null view
            // counts as outside.
            val coordinatorLayout = child.parent as CoordinatorLayout
            coordinatorLayout.isPointInChildBounds(view, x, y)
        } ?: false
    }
}
