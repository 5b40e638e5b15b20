/*
 * Wraps FragmentScannerBinding.bind as a function object for the viewBinding delegate in
 * BaseScannerFragment.
 */
package de.calrorix.meinbudni.ui.scanner

import android.view.View
import app.binding.FragmentScannerBinding

internal object ScannerBindingFunction : (View) -> FragmentScannerBinding {
    override fun invoke(view: View) = FragmentScannerBinding.bind(view)
}
