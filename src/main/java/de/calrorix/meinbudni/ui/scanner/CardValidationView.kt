package de.calrorix.meinbudni.ui.scanner

import com.hannesdorfmann.mosby.mvp.MvpPresenter

/**
 * Presenter contract despite the name: it extends MvpPresenter for a ScannerView.
 */
interface CardValidationView : MvpPresenter<ScannerView> {

    /**
     * validates the given card number
     */
    fun onCardNumberSubmitted(cardNumber: Long)
}
