package rennoro

import de.calrorix.meinbudni.model.branchoffer.BranchOffer

/**
 * The screen the RennoRo presenter drives: loading, the loaded branch offers, or the error state.
 */
interface RennoRoView {
    fun showLoading()

    fun showOffers(offers: List<BranchOffer>)

    fun showError()
}
