/*
 * Sends a shop rating with its comment to the repository off the main thread and reports the
 * outcome to the attached view. submitRating checks the card hash and passes on to sendFeedback.
 * There, a successful response first logs an analytics event, and then the subscriber calls
 * showRatingSaved or showRatingError. Running requests are held in one subscription set that
 * detachView clears.
 */
package de.calrorix.meinbudni.ui.rating

import app.analytics.PurchaseRatedEvent
import app.analytics.FacebookAnalyticsTracker
import schedulers.IoScheduler
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.feedback.BranchRatingFeedbackBody
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import logging.Logger
import mainthread.MainScheduler
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

class BranchRatingPresenter @Inject
constructor(private val belreniaRepository: BelreniaRepository,
    private val fbAnalyticsTracking: FacebookAnalyticsTracker) :
    MvpBasePresenter<RatingView>(), BranchFeedbackView {

  private val subscriptions: CompositeSubscription = CompositeSubscription()

  private fun sendFeedback(rating: Float, feedback: String, shopId: Int, cardHash: String) {
    // The rating is cut to an integer, e.g. 3.0 becomes 3, and the shop id is sent as text.
    val branchRatingFeedbackBody = BranchRatingFeedbackBody(cardHash, shopId.toString(), feedback,
        rating.toInt())
    (belreniaRepository.submitBranchRating(branchRatingFeedbackBody) as Observable<Response<*>>)
        .subscribeOn(IoScheduler.scheduler())
        .observeOn(MainScheduler.scheduler())
        .doOnNext {
          if (it.isSuccessful) {
            fbAnalyticsTracking.logEvent(
                PurchaseRatedEvent(feedback, rating.toInt(), shopId, cardHash))
          }
        }
        .subscribeBy({
          if (it.isSuccessful) {
            view?.showRatingSaved()
          } else {
            view?.showRatingError()
          }
        }, {
          // Thrown errors are logged and shown to the view the same way as an unsuccessful
          // response.
          Logger.error(it)
          view?.showRatingError()
        })
        .addTo(subscriptions)
  }

  override fun detachView(retainInstance: Boolean) {
    // Clearing stops pending results from reaching a view that is being detached.
    subscriptions.clear()
    super.detachView(retainInstance)
  }

  override fun submitRating(rating: Float, feedback: String, belreniaShop: BelreniaShop, cardHash: String) {
    // With a blank card hash no request is made and neither view callback runs.
    if (!cardHash.isBlank()) {
      sendFeedback(rating, feedback, belreniaShop.id, cardHash)
    }
  }
}
