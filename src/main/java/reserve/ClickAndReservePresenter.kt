/*
 * Sits between a ClickAndReserveView and BelreniaRepository. updateCounts loads the user's shop
 * and the requested products together on the io scheduler and hands them to the view on the main
 * thread, and submitOrder later turns the stored shop and amounts into a PeldaRelOrder. The two
 * calls share shop and articleIdsWithCount, so an order is sent only after a successful load, and
 * only for the articles that load returned. All requests go into one CompositeSubscription, which
 * detachView clears.
 */
package reserve

import app.config.UserSettings
import app.peldarel.ProductContainer
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.peldarel.ArticleIdWithAmount
import de.calrorix.meinbudni.model.peldarel.PeldaRelOrder
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import javax.inject.Inject
import logging.Logger
import mainthread.MainScheduler
import rx.Single
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler

/**
 * Loads the products to reserve with their amounts in the user's shop and sends the reservation
 * order for them.
 */
class ClickAndReservePresenter @Inject constructor(
    private val belreniaRepository: BelreniaRepository,
    private val userSettings: UserSettings,
) {

    private var view: ClickAndReserveView? = null

    /**
     * Holds every running request, so detachView can cancel them in one go.
     */
    private val subscriptions = CompositeSubscription()

    /** The shop and amounts of the products last shown; the order is built from them. */
    private var shop: BelreniaShop? = null
    /**
     * Article id to amount; updateCounts replaces it and showProducts narrows it to the products
     * that came back.
     */
    private var articleIdsWithCount: Map<Long, Int> = emptyMap()

    fun attachView(view: ClickAndReserveView) {
        this.view = view
    }

    fun detachView() {
        view = null
        // clear, not unsubscribe, so the same CompositeSubscription still accepts requests after
        // the view is attached again; callbacks of cancelled requests never reach the view.
        subscriptions.clear()
    }

    /**
     * Loads the shop and the products of [articleIdsWithCount] (article id to amount) and shows
     * them; a product the backend doesn't return is left out.
     */
    fun updateCounts(articleIdsWithCount: HashMap<Long, Int>) {
        this.articleIdsWithCount = articleIdsWithCount
        // A retry after showError starts by taking the error state away.
        view?.hideError()
        @Suppress("UNCHECKED_CAST")
        val shopRequest = belreniaRepository.getShop(userSettings.shopId) as Single<BelreniaShop>
        // zip waits for both requests and fails as soon as either fails, so the view shows either
        // the shop with its products or the error, never one half.
        Single.zip(shopRequest, belreniaRepository.fetchShopsByIds(articleIdsWithCount.keys)) { shop, products ->
            shop to products
        }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(
                onSuccess = { (shop, products) -> showProducts(shop, products) },
                onError = {
                    Logger.error(it)
                    view?.showError()
                }
            )
            .addTo(subscriptions)
    }

    private fun showProducts(shop: BelreniaShop, products: List<Product>) {
        this.shop = shop
        // Drops the ids the backend did not return, so submitOrder sends only what the user saw:
        // for {1 to 2, 5 to 1} with only product 1 returned, the order later carries article 1
        // with amount 2.
        articleIdsWithCount = articleIdsWithCount.filterKeys { id -> products.any { it.id == id } }
        val rows = products.mapNotNull { product ->
            articleIdsWithCount[product.id]?.let { count -> ProductContainer(product, count, product.price * count) }
        }
        // The third argument is the sum of the amounts and the fourth the sum of the line prices,
        // in the order the view's parameters expect.
        view?.showProducts(shop, rows, rows.sumOf { it.count }, rows.sumOf { it.price })
    }

    /**
     * Sends the reservation of the products last shown to their shop.
     */
    fun submitOrder() {
        // Before a successful load the shop is null and nothing is sent.
        val shop = shop ?: return
        val items = articleIdsWithCount.map { (articleId, amount) -> ArticleIdWithAmount(articleId, amount) }
        view?.showLoading()
        belreniaRepository.submitPeldaRel(PeldaRelOrder(shop.id, items))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy({
                Logger.error(it)
                view?.showErrorResult()
            }, {
                view?.showSuccess()
            })
            .addTo(subscriptions)
    }
}
