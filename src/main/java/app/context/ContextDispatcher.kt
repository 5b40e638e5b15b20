package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * An internal helper class which handles the context dispatch.
 */
class ContextDispatcher {

    /**
     * Volatile so a context set on one thread is seen by getContext and addListener on another
     * without locking.
     */
    @Volatile
    private var context: Context? = null

    private val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()

    fun getContext(): Context? = context

    fun addListener(listener: OnContextAvailableListener) {
        // A listener added after setContext is called back at once with the current context; none
        // if cleared or never set.
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }

    fun clearContext() {
        this.context = null
    }

    /**
     * Set the current context. The context will be dispatched to all interested listeners.
     */
    fun setContext(context: Context) {
        // The field is written before the loop, so a listener calling getContext during dispatch
        // sees the new context.
        this.context = context
        for (listener in listeners) {
            listener.onContextAvailable(context)
        }
    }

}
