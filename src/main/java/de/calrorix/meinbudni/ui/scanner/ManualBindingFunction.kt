package de.calrorix.meinbudni.ui.scanner

import android.view.View
import databinding.FragmentManualCardInputBinding

/**
 * Binds a fragment_manual_card_input view; passed to the viewBinding delegate.
 */
internal object ManualBindingFunction : (View) -> FragmentManualCardInputBinding {
    override fun invoke(view: View) = FragmentManualCardInputBinding.bind(view)
}
