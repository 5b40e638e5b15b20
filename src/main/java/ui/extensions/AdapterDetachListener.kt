/*
 * Clears a RecyclerView's adapter the first time the watched view leaves the window, then
 * unregisters itself so this happens only once.
 */
package ui.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdapterDetachListener(
    private val view: View,
    private val recyclerView: RecyclerView

) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Do nothing on attached to window
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        recyclerView.adapter = null
    }
}
