package view.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

private val listenerTagId: Int
  get() = R.id.pooling_container_listener_holder_tag

/**
 * The holder lives in the View's tag, so later calls on the same View find the same holder.
 */
private fun View.getOrCreateHolder(): PoolingContainerListenerHolder {
  return getTag(listenerTagId) as PoolingContainerListenerHolder?
    ?: PoolingContainerListenerHolder().also { setTag(listenerTagId, it) }
}

/**
 * Adds a [PoolingContainerListener] to this View, creating the View's listener holder if needed.
 * The listener stays attached until it is removed with [removeListener].
 */
fun View.addListener(listener: PoolingContainerListener) {
  getOrCreateHolder().addListener(listener)
}

/**
 * Removes a [PoolingContainerListener] that was previously added to this View with [addListener].
 */
fun View.removeListener(listener: PoolingContainerListener) {
  // This also creates a holder when none exists; removing a listener that was never added does
  // nothing.
  getOrCreateHolder().removeListener(listener)
}

/**
 * Marks whether this View is a pooling container. Its descendants see this flag through
 * [hasPoolingParent].
 */
fun View.setPooling(pooling: Boolean) {
  setTag(poolingTagId, pooling)
}

private val poolingTagId: Int
  get() = R.id.is_pooling_container_tag

/**
 * Whether this View has been marked as a pooling container with [setPooling].
 */
val View.isPooling: Boolean get() = getTag(poolingTagId) as? Boolean ?: false

/**
 * Whether any ancestor of this View is marked as a pooling container.
 */
val View.hasPoolingParent: Boolean get() = ancestors.filterIsInstance<View>().any { it.isPooling }

/**
 * Notifies the [PoolingContainerListeners][PoolingContainerListener] attached to this View and to
 * all of its descendants.
 */
fun View.dispatchRecycle() {
  // allViews includes this View itself, so its own listeners run too, and every visited View gets
  // a holder.
  allViews.forEach { it.getOrCreateHolder().dispatchRecycle() }
}

/**
 * Notifies the [PoolingContainerListeners][PoolingContainerListener] attached to this ViewGroup's
 * direct children.
 */
fun ViewGroup.dispatchRecycleChildren() {
  // Only direct children are notified, not this ViewGroup and not deeper descendants.
  children.forEach { it.getOrCreateHolder().dispatchRecycle() }
}
