package de.calrorix.meinbudni.ui.common

import android.view.View
import androidx.fragment.app.p_2
import androidx.viewbinding.ViewBinding

/**
 * Creates a ViewBindingProperty for this fragment using the given factory.
 */
fun <T : ViewBinding> p_2.viewBinding(
        viewBindingFactory: (View) -> T) =
        ViewBindingProperty(this, viewBindingFactory)
