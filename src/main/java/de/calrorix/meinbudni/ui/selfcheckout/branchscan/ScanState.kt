package de.calrorix.meinbudni.ui.selfcheckout.branchscan

import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

/**
 * Result of a branch QR scan as seen by the screen.
 * Idle means nothing valid has been scanned; BranchIdValid carries the recognized branch.
 */
sealed class ScanState {

    /**
     * Idle state
     */
    object Idle : ScanState()

    /**
     * The belreniaBranchId is valid
     */
    data class BranchIdValid(val belreniaBranch: BelreniaShop) : ScanState()
}
