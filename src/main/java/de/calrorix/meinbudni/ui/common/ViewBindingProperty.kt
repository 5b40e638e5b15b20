/*
 * Caches one binding per fragment view. getValue builds it from requireView on the first read, and
 * an observer on each view lifecycle clears it on destroy so the next view builds a fresh one.
 */
package de.calrorix.meinbudni.ui.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's view binding, made from its view on first read and dropped when the view is
 * destroyed, so a fragment on the back stack holds no stale views.
 */
class ViewBindingProperty<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The live data emits each new view lifecycle owner, and null once a view is gone,
            // which the safe calls skip.
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view gets its own binding: the old one is dropped with its view.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // The next getValue after this builds a new binding from the current
                            // view, or throws if there is none.
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Throws IllegalStateException when read while the fragment has no view.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}
