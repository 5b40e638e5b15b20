/*
 * Loads one campaign's detail for a view and keeps that view updated with shopping list changes
 * and promotion prices. attachView subscribes to two repository streams, delivered on the main
 * thread and collected in subscriptions, which detachView ends. loadCampaignDetail may first show
 * a campaign already in hand, then fetches the full detail on the IO scheduler. The response is
 * checked by extractDetail, its products go through the repository's product transformer in
 * mergeProducts, and buildDetailItems puts header rows before them. The view receives the detail
 * and the item list together, or an error state if any step fails.
 */
package app.campaigns

import app.activitytracking.TrackingMetaData
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.campaign.remote.CampaignDetail
import de.calrorix.meinbudni.model.common.DetailDescription
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.startpage.remote.Campaign
import schedulers.IoScheduler
import javax.inject.Inject
import logging.Logger
import retrofit2.Response
import rx.Observable
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import mainthread.MainScheduler

class CampaignDetailPresenter @Inject constructor(private val belreniaRepository: BelreniaRepository,
                                                  private val nexloyRepository: CustomerRepository,
                                                  private val shoppingListManager: ShoppingListManager) : MvpBasePresenter<CampaignDetailView>() {
    /**
     * Collects the subscriptions made in attachView and loadCampaignDetail, so detachView can end
     * all of them with one call.
     */
    private val subscriptions = CompositeSubscription()

    override fun detachView(retainInstance: Boolean) {
        // Unsubscribing before the base class drops the view stops further callbacks from reaching
        // a view that is being detached.
        subscriptions.unsubscribe()
        super.detachView(retainInstance)
    }

    /**
     * The lambdas use the view passed in here, not the presenter's later view reference.
     */
    override fun attachView(view: CampaignDetailView?) {
        super.attachView(view)
        shoppingListManager.getChangesBuffered().observeOn(MainScheduler.mainThread()).subscribeBy(
                onNext = { view?.onShoppingListChanged(it) },
                onError = { Logger.error(it) }
        ).addTo(subscriptions)

        belreniaRepository.promotionsSubject
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        onNext = { view?.showPromotionPrices(it) },
                        onError = { Logger.error(it) }
                ).addTo(subscriptions)
    }

    /**
     * Both tracking payloads are forwarded, and shoppingListManager decides which one applies to
     * this change.
     */
    fun updateShoppingList(product: ShoppingListProduct, addToShoppingListClickTrackingMetaData: TrackingMetaData, removeFromShoppingListClickTrackingMetaData: TrackingMetaData) {
        shoppingListManager.sendProductChange(product, addToShoppingListClickTrackingMetaData, removeFromShoppingListClickTrackingMetaData)
    }

    fun loadCampaignDetail(id: Long, campaign: Campaign?) {
        // A campaign with a non-blank imageURL is shown at once as a preview, and the remote
        // detail replaces it later. For example, an imageURL of "" skips the preview and only the
        // fetched detail appears.
        if (campaign != null && !campaign.imageURL.isNullOrBlank()) {
            view?.onCampaignLoaded(campaign.toCampaignDetail())
        }
        // The progress state is shown even when a preview was shown, because products still come
        // only from the fetch.
        view?.showLoadingProgress(LoadingErrorProgress(showError = false))

        // The fetch and product mapping run on the IO scheduler, and both view calls happen on the
        // main thread.
        @Suppress("UNCHECKED_CAST")
        (belreniaRepository.fetchOrder(id) as Observable<Response<CampaignDetail>>)
                .map(::extractDetail)
                .flatMap(::mergeProducts)
                .subscribeOn(IoScheduler.ioThread())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        onNext = {
                            view?.onCampaignLoaded(it.first)
                            view?.showProducts(it.second)
                        },
                        onError = {
                            Logger.error(it)
                            view?.showError(LoadingErrorProgress(showError = true))
                        })
                .addTo(subscriptions)
    }

    /**
     * Null products become an empty list, so the transformer always gets a list. Login state is
     * read once, when this stream is built.
     */
    private fun mergeProducts(detail: CampaignDetail): Observable<Pair<CampaignDetail, List<Any>>> =
            Observable.just(detail.products ?: emptyList<Product>())
                    .compose(belreniaRepository.filterAndMapProducts(nexloyRepository.isLoggedIn(), shoppingListManager))
                    .map { buildDetailItems(detail, it) }
                    .map { Pair(detail, it) }

    /**
     * Order is fixed: title header, then the description if there is one, then the product items.
     * With no description and three products, this gives four items.
     */
    private fun buildDetailItems(detail: CampaignDetail, list: List<Any>): List<Any> {
        val items = mutableListOf<Any>()
        items.add(
                GroupTitleObnetia(
                        title = detail.getHeadlineFull(),
                        infoDialogData = InfoDialogData(
                                titleResId = R.string.campaign_detail_info_overlay_title,
                                descriptionResId = R.string.campaign_detail_info_overlay_description,
                                dismissButtonResId = R.string.campaign_detail_info_overlay_button)))
        detail.description?.let { items.add(DetailDescription(it)) }
        items.addAll(list)
        return items
    }

    /**
     * A failed status or an empty body throws here, which turns the stream into onError and shows
     * the error state.
     */
    private fun extractDetail(it: Response<CampaignDetail>): CampaignDetail {
        val detail = it.body()
        if (!it.isSuccessful || detail == null) throw IllegalStateException("Could not load campaign detail")
        return detail
    }

    /**
     * products stays null, so the preview carries only header fields.
     */
    private fun Campaign.toCampaignDetail(): CampaignDetail {
        return CampaignDetail(
                id = this.id,
                imageURL = this.imageURL,
                headline = this.headline,
                subline = this.subline,
                description = this.description,
                products = null
        )
    }
}
