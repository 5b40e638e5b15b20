/*
 * A presenter contract for RatingView: submitRating takes the rating, card id, shop and feedback
 * text.
 */
package de.calrorix.meinbudni.ui.rating

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

interface BranchFeedbackView : MvpPresenter<RatingView> {

    fun submitRating(rating: Float, cardId: String, shop: BelreniaShop, feedback: String)
}
