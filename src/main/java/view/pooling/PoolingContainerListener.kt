/*
 * A single-method callback, so Kotlin lambdas can implement it directly.
 */
package view.pooling

/**
 * Called when the View it is attached to, or an ancestor, is recycled by its pooling container.
 */
fun interface PoolingContainerListener {
  fun onRecycle()
}
