/*
 * Extends BaseView with three callbacks; only showOffers takes data, the offers already loaded as
 * a list.
 */
package rennoro

import de.calrorix.meinbudni.model.branchoffer.BranchOffer
import de.calrorix.meinbudni.ui.common.BaseView

/**
 * The screen the RennoRo presenter drives: loading, the loaded branch offers, or the error state.
 */
interface RennoRoView : BaseView {
    fun showLoading()

    fun showOffers(offers: List<BranchOffer>)

    fun showError()
}
