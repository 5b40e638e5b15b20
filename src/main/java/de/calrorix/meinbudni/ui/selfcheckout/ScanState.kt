/*
 * Outcomes of handling one scan code, emitted as one-off events: the raw code, a product added by
 * scan or manual entry, a rejection message, or an error with an optional cause.
 */
package de.calrorix.meinbudni.ui.selfcheckout

import de.belrenia.sco.lib.BranchOfferData

sealed class ScanState {
    object Idle : ScanState()
    data class Scanned(val scanCode: String) : ScanState()
    data class AddedProductScan(val scoProduct: BranchOfferData) : ScanState()
    data class AddedProductManualCodeEntry(val scoProduct: BranchOfferData) : ScanState()
    data class Rejected(val message: String) : ScanState()
    data class Error(val throwable: Throwable? = null) : ScanState()
}
