/*
 * Wraps ManualCardInputBinding.bind as a function object for the viewBinding delegate in
 * ManualCardInputFragment.
 */
package de.calrorix.meinbudni.ui.scanner

import android.view.View
import app.binding.ManualCardInputBinding

internal object ManualBindingFunction : (View) -> ManualCardInputBinding {
    override fun invoke(view: View) = ManualCardInputBinding.bind(view)
}
