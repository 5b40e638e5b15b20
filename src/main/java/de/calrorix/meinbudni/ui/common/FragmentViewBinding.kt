/*
 * Adds a Fragment extension that creates a ViewBindingProperty from this fragment and a binding
 * factory.
 */
package de.calrorix.meinbudni.ui.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
        viewBindingFactory: (View) -> T) =
        ViewBindingProperty(this, viewBindingFactory)
