/*
 * Hooks a text view to a lifecycle owner so that the view's text is dropped on destroy.
 */
package ui.extensions

import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties the text view to [owner]'s lifecycle: when the owner is destroyed its text, and the spans in
 * it, are released and the observer goes away.
 */
fun TextView.observeLifecycle(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Removing itself first means the observer does not stay registered on the finished
            // lifecycle.
            owner.lifecycle.removeObserver(this)
            text = null
        }
    })
}
