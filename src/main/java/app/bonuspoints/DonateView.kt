/*
 * Display callbacks only; the interface keeps no state and leaves the timing of each call to its
 * presenter.
 */
package app.bonuspoints

import de.calrorix.meinbudni.ui.common.BaseView

/**
 * The screen a [DonatePresenter] reports to: the balance, whether it reaches the minimum to
 * redeem, and how a donation ended.
 */
interface DonateView : BaseView {
    fun showBonusPoints(points: Int)

    fun showMinimumPointsRequired(minPoints: Int)

    fun showDonationSuccess()

    fun showError()
}
