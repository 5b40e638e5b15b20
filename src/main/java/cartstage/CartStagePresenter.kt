/*
 * Loads one cart stage and drives its screen. loadDetail fetches the stage, prices its products
 * and prepares its barcode before switching to the main thread, then hands the result to the view.
 * The products from the last load stay in products, and every shopping list query and action works
 * on them. attachView starts forwarding shopping list changes, and detachView stops every running
 * subscription and drops the view.
 */
package cartstage

import android.content.res.Resources
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.cartstage.CartStageDetail
import de.calrorix.meinbudni.model.common.EanObnetia
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.ui.common.Presenter
import logging.Logger
import mainthread.MainScheduler
import rx.Observable
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import utils.loadCachedBarcodeImage
import java.io.File

/**
 * Loads a cart stage and keeps its products in step with the shopping list.
 */
class CartStagePresenter(
    private val belreniaRepository: BelreniaRepository,
    private val customerRepository: CustomerRepository,
    private val shoppingListManager: ShoppingListManager,
    private val resources: Resources
) : Presenter<CartStageView> {

    private var view: CartStageView? = null
    /**
     * Cleared rather than unsubscribed on detach, so it stays usable for the next attach.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * The products of the loaded stage; empty until a stage with products has loaded.
     */
    private var products: List<Product> = emptyList()

    override fun attachView(view: CartStageView) {
        this.view = view
        // Buffered changes arrive on the main thread and go to the current view; an error is only
        // logged and ends the stream.
        shoppingListManager.getChangesBuffered()
            .observeOn(MainScheduler.mainThread())
            .subscribeBy({ this.view?.onShoppingListChanged(it) }, { Logger.e(it) })
            .addTo(subscriptions)
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    /**
     * The barcode image is kept in [cacheDir], so a stage opened again draws it from there.
     */
    fun loadDetail(cartStageId: Int, cacheDir: File) {
        view?.showLoading()
        // Any error along the chain, apart from an invalid barcode, ends in the error branch
        // below: it is logged and the empty state is shown.
        belreniaRepository.getStoreDetails(cartStageId).toObservable()
            .flatMap { detail ->
                // The products are shown priced, as the campaign detail shows them.
                Observable.just(detail.articles.orEmpty())
                    .compose(belreniaRepository.filterAndMapProducts(customerRepository.isLoggedIn(), shoppingListManager))
                    .map { priced -> Triple(detail, priced, barcodeOf(detail, cacheDir)) }
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy({ (detail, priced, ean) -> showDetail(detail, priced, ean) }, {
                Logger.e(it)
                view?.showEmptyState()
            })
            .addTo(subscriptions)
    }

    private fun barcodeOf(detail: CartStageDetail, cacheDir: File): EanObnetia? {
        // An absent or empty code yields null at once, without touching the cache.
        val ean = detail.ean?.takeIf { it.isNotEmpty() } ?: return null
        val width = resources.displayMetrics.widthPixels
        // A code that is no valid EAN leaves the stage without a barcode.
        val image = try {
            // The image is as wide as the screen and a third as tall, so a screen 1080 px wide
            // gives 1080 by 360.
            loadCachedBarcodeImage(cacheDir, ean, width, width / 3)
        } catch (e: IllegalArgumentException) {
            Logger.e(e)
            return null
        }
        return EanObnetia(ean, image, detail.disclaimer)
    }

    private fun showDetail(detail: CartStageDetail, priced: List<Product>, ean: EanObnetia?) {
        view?.showDetail(detail)
        // Stored before showProducts, because getPrices reads it.
        products = priced
        // With products, the barcode goes along with them if there is one. Without products, only
        // the barcode is shown. With neither, the screen keeps just what showDetail gave it.
        if (products.isNotEmpty()) {
            view?.showProducts(products, getPrices(), ean)
        } else if (ean != null) {
            view?.showEan(ean)
        }
    }

    /**
     * Whether every product of the stage is on the shopping list.
     */
    fun isAllSelected(): Boolean = products.isNotEmpty() && shoppingListManager.allProductsUnchecked(products)

    /**
     * The stage's products that are on the shopping list, as list entries.
     */
    fun getPrices(): List<ShoppingListProduct> =
        products.filter { shoppingListManager.isUncheckedProduct(it.id) }.map { ShoppingListProduct(it) }

    /**
     * Puts the product on the list, or takes it off when it is there.
     */
    fun toggleProduct(product: ShoppingListProduct) {
        // Decides by the list state at call time, so a second tap undoes the first.
        if (shoppingListManager.isUncheckedProduct(product.id)) {
            shoppingListManager.removeProduct(product)
        } else {
            shoppingListManager.sendProductChange(product)
        }
    }

    fun addAllProducts() {
        // Only products not yet on the list are added, so with 5 products of which 2 are listed, 3
        // are added and the message counts 3.
        val missing = products.filterNot { shoppingListManager.isUncheckedProduct(it.id) }
        // added quietly, as the offers' add-all does: the one message below counts them
        Observable.merge(missing.map { shoppingListManager.observeProductCheck(ShoppingListProduct(it), false) })
            .subscribeOn(IoScheduler.io())
            .subscribe({ }, { e -> Logger.e(e) })
        // Shown right after the adds are started, without waiting for them to finish; when nothing
        // is missing it reports 0.
        view?.showProductsAddedMessage(missing.size, true)
    }

    fun removeAllProducts() {
        // Uses the same filter as getPrices, so the count matches the products taken off.
        val listed = products.filter { shoppingListManager.isUncheckedProduct(it.id) }
        listed.forEach { shoppingListManager.removeProduct(ShoppingListProduct(it)) }
        view?.showProductsAddedMessage(listed.size, false)
    }
}
