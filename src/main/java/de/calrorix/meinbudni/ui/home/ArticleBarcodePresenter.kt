/*
 * Turns a scanned barcode into a list of display models for a ShoppingListView. scanBarcode looks
 * the code up through belreniaRepository and maps the HTTP response to products, which are then
 * filtered and priced. buildUpsellingObservable then adds recommendation rows, and the result
 * reaches the view on the main thread. Lookup work runs on the IO scheduler. Every subscription,
 * including the shopping list change stream opened in attachView, goes into one
 * CompositeSubscription that detachView clears. Several steps dereference view with !!, so results
 * and changes must only arrive while a view is attached.
 */
package de.calrorix.meinbudni.ui.home

import errors.ApiException
import errors.NotFoundException

import app.config.UserSettings

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.Optional
import de.calrorix.meinbudni.model.toOptional
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationQuery
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationResult

import app.deeplink.ProductUtils
import pricing.promotionsByGroup

import mainthread.MainScheduler
import schedulers.IoScheduler
import logging.Logger

import retrofit2.Response

import rx.Observable
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

class ArticleBarcodePresenter @Inject constructor(
    private val nexloyRepository: CustomerRepository,
    private val belreniaRepository: BelreniaRepository,
    private val shoppingListManager: ShoppingListManager,
    private val userSettings: UserSettings
) : MvpBasePresenter<ShoppingListView>() {
    private var isLoading = false
    /**
     * Cleared rather than unsubscribed in detachView, so the same container can take new
     * subscriptions when a view attaches again.
     */
    private val subscriptions = CompositeSubscription()
    private var lastBarcode = ""

    /**
     * Passes the manager along with each change so the view can update its rows; the !! throws if
     * no view is attached.
     */
    private fun onShoppingListChanged(change: ShoppingListChange) {
        with(view!!) {
            showShoppingListChange(change, shoppingListManager)
        }
    }


    override fun attachView(view: ShoppingListView?) {
        super.attachView(view)

        // Delivery is moved to the main thread because the view methods called from here touch UI.
        val changes = shoppingListManager.getChangesBuffered().observeOn(MainScheduler.mainThread())

        // An error is only logged, but it ends the stream, so no further changes reach the view
        // until attachView subscribes again.
        changes.subscribeBy(onNext = { onShoppingListChanged(it) }, onError = { logError(it) })
            .addTo(subscriptions)
    }

    private fun logError(t: Throwable) {
        Logger.error(t)
    }

    fun scanBarcode(barcode: String) {

        // The view is put into its loading state before the request is built and started.
        view!!.setLoading(true)
        belreniaRepository.searchShops(barcode)
            .map { extractProducts(it) }
            .compose(belreniaRepository.filterAndMapProducts(nexloyRepository.isLoggedIn(), shoppingListManager))
            .flatMap { buildUpsellingObservable(it) }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(onNext = { showScanResult(it) },
                onError = { showScanError(it) })
            .addTo(subscriptions)

    }

    override fun detachView(retainInstance: Boolean) {
        // Clearing before super.detachView stops pending scans and change callbacks from reaching
        // a view that is going away, where the !! dereferences could hit null.
        subscriptions.clear()
        super.detachView(retainInstance)
    }

    /**
     * Both titles depend only on string resources, so each is built once on first use and then
     * shared by every scan.
     */
    private val sustainableTitle by lazy {
        createSustainableTitle()

    }

    private val conventionalTitle by lazy {
        createConventionalTitle()
    }

    private fun createConventionalTitle(): GroupTitleSmallObnetia {
        val infoData = InfoDialogData(
            titleResId = R.string.upselling_cluster_module_conventional_product_info_overlay_title,
            descriptionResId = R.string.upselling_cluster_module_conventional_product_info_overlay_description,
            dismissButtonResId = R.string.upselling_cluster_module_conventional_product_info_overlay_button
        )

        return GroupTitleSmallObnetia(
            titleResId = R.string.upselling_cluster_module_title_conventional_product,
            infoDialogData = infoData
        )
    }

    private fun createSustainableTitle(): GroupTitleSmallObnetia {
        val infoData = InfoDialogData(
            titleResId = R.string.upselling_cluster_module_sustainable_product_info_overlay_title,
            descriptionResId = R.string.upselling_cluster_module_sustainable_product_info_overlay_description,
            dismissButtonResId = R.string.upselling_cluster_module_sustainable_product_info_overlay_button
        )

        return GroupTitleSmallObnetia(
            titleResId = R.string.upselling_cluster_module_title_sustainable_product,
            infoDialogData = infoData
        )
    }


    // Combines the scanned product with recommended products (at most 20) and their promotions
    private fun buildUpsellingObservable(products: List<PricedProduct>): Observable<Pair<PricedProduct?, List<Obnetia>>> {
        // Only subscribed inside the flatMap below, so the promotions request starts after the
        // recommendation step has emitted.
        val promotionsObservable = belreniaRepository.promotionsWithFallback(nexloyRepository.isLoggedIn()).toObservable()
        // The first filtered product counts as the scanned one; an empty list leaves it null,
        // which leads to the empty state.
        val scannedProduct = products.firstOrNull()
        val scannedProductIds = products.map { it.id }
        // Recommendations are requested only for logged-in users, keyed by their branch and the
        // scanned ids; otherwise an empty Optional is emitted so the chain below runs the same
        // way.
        val fFoptionalRecommendationResult = if (userSettings.isLoggedIn()) {
            val syvoLiaRecommendation = SyvoLiaRecommendationQuery(
                userSettings.branchId(),
                productIds = scannedProductIds
            )
            belreniaRepository.fetchRecommendations(syvoLiaRecommendation).toObservable().map {
                it.toOptional()
            }
        } else {
            Observable.just(Optional<SyvoLiaRecommendationResult>(null))
        }

        return fFoptionalRecommendationResult
            .map { optional ->
                optional.value?.hits?.takeIf { it.isNotEmpty() }?.mapNotNull { hit ->
                    hit.masterValues?.toProduct(hit.id)
                } ?: emptyList<Product>()
            }
            .flatMap { syvoLiaProducts ->
                promotionsObservable.map { promotions -> syvoLiaProducts to promotions }
            }
            .map { (syvoLiaProducts, promotions) ->
                syvoLiaProducts.takeIf { it.isNotEmpty() }?.take(20)?.let { limitedProducts ->
                    val pricedProducts = limitedProducts.map { product ->
                        ProductUtils.toPricedProduct(
                            product,
                            promotions.promotionsByGroup!!,
                            shoppingListManager,
                            userSettings.isLoggedIn()
                        )
                    }
                    // A null scanned product counts as conventional, picking the conventional
                    // title and a false flag for the cluster item.
                    val isSustainable = scannedProduct != null && scannedProduct.isSustainable
                    listOf<Obnetia>(
                        if (isSustainable) {
                            sustainableTitle
                        } else {
                            conventionalTitle
                        },
                        UpsellingClusterModuleItem(pricedProducts, isSustainable)
                    )
                } ?: emptyList()
            }
            .onErrorReturn { emptyList<Obnetia>() }
            .map { upselling ->
                val models = ArrayList<Obnetia>()
                // The order is the found title, then the product row, then any upselling rows;
                // without a scanned product the list stays empty even if recommendations exist.
                if (scannedProduct != null) {
                    models.add(GroupTitleSmallObnetia(titleResId = R.string.article_scanner_product_found))
                    models.add(PricedShoppingListProduct(scannedProduct))
                    models.addAll(upselling)
                }
                scannedProduct to models
            }
    }

    /**
     * A null product means the lookup succeeded but gave no usable product, so the empty state is
     * shown instead of results.
     */
    private fun showScanResult(it: Pair<PricedProduct?, List<Obnetia>>) {
        val (pricedProduct, models) = it
        if (pricedProduct != null) {
            view!!.showPricedProduct(pricedProduct, models)
        } else {
            view!!.showEmptyState()
        }
        isLoading = false
    }

    /**
     * Example: a 200 with a body gives a one-item list and a 200 without a body an empty list. A
     * 404 throws NotFoundException and any other status ApiException; both travel down the chain
     * to showScanError.
     */
    private fun extractProducts(it: Response<Product>): List<Product> {
        if (it.isSuccessful) {
            return listOfNotNull(it.body())
        }

        if (it.code() == 404) {
            throw NotFoundException("ean not found", it)
        }

        throw ApiException("Could not load product by gtin", it)
    }


    private fun showScanError(e: Throwable) {
        isLoading = false

        // An unknown barcode is not logged and just shows the empty state, while every other error
        // is logged and reported through a scan error message.
        if (e is NotFoundException) {
            view!!.showEmptyState()
        } else {
            lastBarcode = ""
            Logger.error(e)

            with(view!!) {
                showItemCount(R.string.general_error_scan)
            }
        }
    }

    /**
     * Shopping list edits go straight to ShoppingListManager; the presenter keeps no copy of the
     * list.
     */
    fun addToShoppingList(product: ShoppingListProduct) {
        shoppingListManager.sendProductChange(product)
    }

    fun updateShoppingListItem(
        shoppingListProduct: ShoppingListProduct,
        quantity: Int
    ) {
        shoppingListManager.addProductWithCount(shoppingListProduct, quantity)
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
