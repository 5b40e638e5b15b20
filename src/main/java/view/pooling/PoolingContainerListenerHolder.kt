package view.pooling

/**
 * The listeners attached to a single View. They are notified from the last added one to the
 * first.
 */
internal class PoolingContainerListenerHolder {

  private val listeners = mutableListOf<PoolingContainerListener>()

  fun addListener(listener: PoolingContainerListener) {
    // The same listener can be added twice; it is then called twice, and one remove drops one
    // entry.
    listeners.add(listener)
  }

  fun removeListener(listener: PoolingContainerListener) {
    listeners.remove(listener)
  }

  fun dispatchRecycle() {
    // Walking down by index means a listener that removes itself in onRecycle does not shift the
    // ones still to be called.
    for (i in listeners.lastIndex downTo 0) {
      listeners[i].onRecycle()
    }
  }
}
