package de.calrorix.meinbudni.ui.selfcheckout.branchscan

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

/**
 * Idle means nothing valid has been scanned; BranchIdValid carries the recognized branch.
 */
sealed class ScanState {
    object Idle : ScanState()
    data class BranchIdValid(val belreniaBranch: BelreniaShop) : ScanState()
}
