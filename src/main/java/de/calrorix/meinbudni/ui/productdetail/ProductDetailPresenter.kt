/*
 * Loads a product detail screen by combining six reactive sources into one bundle and rendering it
 * on the main thread. The sources are promotions, the product response, an optional guide teaser,
 * stock, the products of the price group and optional recommendations. attachView wires shopping
 * list changes and promotion updates to the view and registers them in the shared subscription set
 * that detachView clears. loadProduct can render a preloaded product at once and keeps it in
 * productDetail. That field later serves as a fallback when the loaded product is missing or the
 * stream fails.
 */
package de.calrorix.meinbudni.ui.productdetail

import app.activitytracking.TrackingMetaData
import app.config.UserSettings
import pricing.promotionsByGroup
import app.deeplink.ProductUtils
import logging.Logger
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.Optional
import de.calrorix.meinbudni.model.toOptional
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.SealsGroup
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.common.remote.Promotions
import de.calrorix.meinbudni.model.productdetail.AdditionalProductsClusterModuleItem
import de.calrorix.meinbudni.model.productdetail.CategoryTagObnetia
import de.calrorix.meinbudni.model.productdetail.CategoryTagsClusterModuleObnetia
import de.calrorix.meinbudni.model.productdetail.ProductDetail
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import de.calrorix.meinbudni.model.productdetail.remote.Stock
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationQuery
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationResult
import de.calrorix.meinbudni.model.startpage.remote.GuideTeaser
import schedulers.IoScheduler
import mainthread.MainScheduler
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import rx.Observable
import rx.Subscriber
import rx.functions.Func6
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * All view calls go through the nullable view, so they do nothing while no view is attached.
 */
class ProductDetailPresenter @Inject constructor(private val belreniaRepository: BelreniaRepository,
                                                 private val nexloyRepository: CustomerRepository,
                                                 private val shoppingListManager: ShoppingListManager,
                                                 private val userSettings: UserSettings) : MvpBasePresenter<ProductDetailView>() {
    /**
     * Last known detail of the current product, set from the preloaded product or else from the
     * first loaded product. onNext and onError fall back to it, and it is used to drop the shown
     * product from the additional products.
     */
    private var productDetail: ProductDetail? = null
    /**
     * Holds every Rx subscription from attachView and loadProduct. detachView calls clear(), which
     * unsubscribes them but keeps the set usable for the next attach.
     */
    private val subscriptions = CompositeSubscription()

    override fun attachView(view: ProductDetailView) {
        super.attachView(view)
        // Every buffered batch of shopping list changes is passed to the view with two zero
        // arguments.
        shoppingListManager.getChangesBuffered()
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        onNext = {
                            view.updateShoppingListQuantity(it, 0, 0)
                        },
                        onError = {
                            Logger.error(it)
                        })
                .addTo(subscriptions)
        // Later promotion updates reach the view directly, outside the combined load in
        // loadProduct.
        belreniaRepository.promotionsSubject
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        onNext = {
                            // The subject emits the grouped promotions (see BelreniaRepository.refreshPromotions).
                            @Suppress("UNCHECKED_CAST")
                            view.showPromotionPrices(it as Map<String, Promotion>)
                        },
                        onError = {
                            Logger.error(it)
                        })
                .addTo(subscriptions)
    }

    /**
     * combineLatest emits a bundle only after every source has emitted at least once, and again on
     * each later emission of any source.
     */
    fun loadProduct(productId: Long, preloadedProduct: Product?) {
        // The product request has no error handler of its own, so its failure reaches onError of
        // the subscriber.
        val coupons = belreniaRepository.fetchCoupons(productId) as Observable<Response<Product>>

        // These are the products of the product's price group. With a preloaded product the group
        // is known at once; without one, it comes from the product response.
        val voucherProducts = preloadedProduct?.let { product ->
            productDetail = ProductDetail(product, false, isOnShoppingList = shoppingListManager.isUncheckedProduct(product.id))
            // This first render passes false, so the biocide warning waits for the loaded data.
            renderProductDetail(productDetail!!, false)
            view?.showStockState(Stock.StockState.PROCESSING)

            // A failed request or a product without a price group yields an empty successful list,
            // so the combine can still emit.
            product.priceGroup?.let {
                belreniaRepository.fetchVoucher(it)
                        .onErrorReturn { Response.success(emptyList()) }
            } ?: Observable.just(Response.success(emptyList()))
        } ?: run {
            view?.hideLoading()
            // An unsuccessful response, an empty body or a missing price group throws here.
            // onErrorReturn turns that into an empty list, so this source never fails the combine.
            coupons.flatMap {
                val product = it.body()
                if (it.isSuccessful && product != null) {
                    product.priceGroup?.let { priceGroup ->
                        belreniaRepository.fetchVoucher(priceGroup)
                    } ?: throw ProductDetailException("product for id '%s' has no price group".format(productId))
                } else throw ProductDetailException("failed to load product for id '%s'".format(
                    productId
                ))
            }.onErrorReturn { Response.success(emptyList()) }
        }

        // Promotions depend on the login state. This source has no error handler, so its failure
        // goes to onError.
        val nexloy = belreniaRepository.promotionsWithFallback(nexloyRepository.isLoggedIn).toObservable()

        // When product extras are off, the teaser and recommendation sources emit one empty
        // Optional at once and never hold back the combine.
        val guideTeaserOperation = if (userSettings.isProductExtrasEnabled) {
            (belreniaRepository.fetchCategories() as Observable<GuideTeaser>).map { it.toOptional() }.onErrorReturn { Optional<GuideTeaser>(null) }
        } else {
            Observable.just(Optional<GuideTeaser>(null))
        }

        // A failed stock request becomes a 404 response whose body() is null. The bundle then
        // carries no stock instead of the whole load failing.
        val stock = (belreniaRepository.fetchReservation(productId) as Observable<Response<Stock>>).onErrorReturn {
            Response.error(404, "".toResponseBody(null))
        }

        // Recommendations are queried for this single product in the user's store, and errors
        // become an empty Optional.
        val recommendationOperation = if (userSettings.isProductExtrasEnabled) {
            belreniaRepository.fetchRecommendations(SyvoLiaRecommendationQuery(userSettings.storeId, productIds = listOf(productId)))
                .toObservable().map { it.toOptional() }.onErrorReturn { Optional<SyvoLiaRecommendationResult>(null) }
        } else {
            Observable.just(Optional<SyvoLiaRecommendationResult>(null))
        }

        // The argument order must match the Func6 parameters in createResultCombiner. Work is
        // subscribed on the IO scheduler and delivered on the main thread, where the subscriber
        // updates the view.
        Observable.combineLatest(
                nexloy, coupons,
                guideTeaserOperation, stock, voucherProducts,
                recommendationOperation, createResultCombiner())
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(productDetailSubscriber)
                .addTo(subscriptions)
    }

    /**
     * Clearing stops pending loads and both attachView streams; the next attachView subscribes
     * them again.
     */
    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscriptions.clear()
    }

    /**
     * Delegates to the shopping list manager without touching the view.
     */
    fun addToShoppingList(product: ShoppingListProduct, trackingMetadata: TrackingMetaData?, position: TrackingMetaData?) {
        shoppingListManager.sendProductChange(product, trackingMetadata, position)
    }

    // Six sources are combined, so the combiner is a Func6 (it was named Func7, which takes seven).
    private fun createResultCombiner() =
        Func6 { promotions: Promotions,
                product: Response<Product>,
                guidanceTeaser: Optional<GuideTeaser>,
                stock: Response<Stock>,
                additionalProducts: Response<List<Product>>,
                recommendations: Optional<SyvoLiaRecommendationResult> ->
            combineResults(promotions, product, guidanceTeaser, stock, additionalProducts, recommendations)
        }

    /**
     * Each Retrofit response is unwrapped with body(), which is null for unsuccessful responses,
     * and each Optional with value.
     */
    private fun combineResults(promotions: Promotions, productResponse: Response<Product>,
                               guidanceTeaser: Optional<GuideTeaser>,
                               stockResponse: Response<Stock>,
                               additionalProductsResponse: Response<List<Product>>,
                               recommendations: Optional<SyvoLiaRecommendationResult>) =
            ProductDetailBundle(promotions, productResponse.body(), guidanceTeaser.value, stockResponse.body(),
                    additionalProductsResponse.body(), recommendations.value)

    /**
     * A new subscriber instance is created on each access, so a subscriber unsubscribed by
     * clear() does not affect later loadProduct calls.
     */
    private val productDetailSubscriber get() = object : Subscriber<ProductDetailBundle>() {
        override fun onNext(bundle: ProductDetailBundle) {

            val product = bundle.product
            val groupedPromotions = bundle.promotions.promotionsByGroup

            // A product response without a body, such as a 404, still arrives here. The preloaded
            // detail is then rendered with the current shopping list state; with no preload, an
            // exception is thrown.
            if (product == null) {
                showProductDetail(productDetail ?: throw ProductDetailException("Failed to load the product"))
            } else {
                // The first loaded product is kept as a fallback only when nothing was preloaded;
                // a preload is never replaced here.
                if (productDetail == null) {
                    productDetail = ProductDetail(product, false)
                }
                // The product is priced against the grouped promotions and the shopping list
                // state, then rendered again with the biocide warning allowed.
                val pricedProduct = ProductUtils.toPricedProduct(product, groupedPromotions!!, shoppingListManager)
                renderProductDetail(
                    ProductDetail(pricedProduct, true, pricedProduct.promotion, pricedProduct.isOnShoppingList), true)
            }

            if (product != null) {
                val sealsGroup = product.seals
                if (sealsGroup != null) {
                    view?.showSeals(SealsGroup(sealsGroup))
                }
            }

            val guidanceTeaser = bundle.guideTeaser
            if (guidanceTeaser != null) {
                view?.showGuideTeaser(guidanceTeaser)
            }

            // This runs for every bundle, and a null stock from a failed request is passed on to
            // getStockState.
            view?.showStockState(Stock.getStockState(bundle.stock))

            // Upselling uses at most 20 recommendation hits, priced like the main product. The
            // cluster is flagged when the main product is sustainable, and nothing is shown when
            // there are no hits.
            bundle.upsellingProducts
                .takeIf { it.isNotEmpty() }
                ?.run {
                    take(20)
                        .map { product ->
                            ProductUtils.toPricedProduct(product, groupedPromotions!!,
                                shoppingListManager,
                                userSettings.isProductExtrasEnabled)
                        }
                }
                ?.let { pricedProducts ->
                    val clusterModuleItem = UpsellingClusterModuleItem(pricedProducts, product?.isSustainable == true)
                    view?.showUpsellingItem(clusterModuleItem)
                }

            // The steps run in order: copy, shuffle, drop the current product, cap at 20, then
            // price.
            bundle.additionalProducts
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    it.toMutableList()
                        .apply {
                            // Shuffling happens only above ITEMS_PER_ROW + 1, that is, at 22 or
                            // more items. For example, 21 products keep their server order, while
                            // 25 are shuffled before the cap of 20 picks from them.
                            if (size > ITEMS_PER_ROW + 1) shuffle()
                        }
                }
                ?.let {
                    // This removes the product being shown. A list holding only that product
                    // becomes empty and still reaches showAdditionalProducts as an empty cluster.
                    it.filter { product ->
                        product.id != productDetail?.id
                    }
                }
                ?.let { products ->
                    products.take(20).map {
                        ProductUtils.toPricedProduct(it, groupedPromotions!!,
                            shoppingListManager,
                            userSettings.isProductExtrasEnabled)
                    }
                }
                ?.let { pricedProducts ->
                    val clusterModuleItem = AdditionalProductsClusterModuleItem(pricedProducts)
                    // The expiry date of the promotions is passed along with the cluster.
                    view?.showAdditionalProducts(clusterModuleItem, bundle.promotions.expiryDate)
                }
            // Builds up to two category tags, the second with levelOne as its parent. With neither
            // level set, no teaser is shown.
            product?.sortCategories?.let { sortCategories ->
                listOfNotNull(
                    sortCategories.levelOne?.let { CategoryTagObnetia(it) },
                    sortCategories.levelTwo?.let { CategoryTagObnetia(it, sortCategories.levelOne) }
                )
                    .takeIf { it.isNotEmpty() }
                    ?.let { categories ->
                        view?.showTeasers(listOf<Obnetia>(
                            GroupTitleSmallObnetia(titleResId = R.string.categories_tag_cloud_title),
                            CategoryTagsClusterModuleObnetia(categories)
                        ))
                    }
            }
        }

        // Completion needs no action, since the view is updated in onNext.
        override fun onCompleted() {}

        // If a preloaded detail exists it is still shown before the stock
        // state is set to FAILED; otherwise the error view is shown.
        override fun onError(throwable: Throwable) {
            productDetail?.let {
                showProductDetail(it)
            } ?: view?.showError()
            view?.showStockState(Stock.StockState.FAILED)

            Logger.error(throwable)
        }
    }

    /**
     * Flattened result of one combine emission. Only promotions is required; every other part may
     * be null except upsellingProducts.
     */
    private class ProductDetailBundle(val promotions: Promotions,
                                      product: Product?,
                                      guideTeaser: GuideTeaser?,
                                      val stock: Stock?,
                                      additionalProducts: List<Product>?,
                                      recommendations: SyvoLiaRecommendationResult?) {
        // keeps only the guidances whose slug matches a sustainability attribute of the product
        val guideTeaser: GuideTeaser? = guideTeaser?.let {
            // A null guidanceList stays null. If the product is missing or not sustainable, the
            // filter keeps nothing and yields an empty list.
            it.copy(guidanceList = it.guidanceList?.filter { guidance ->
                product?.isSustainable == true && product.sustainable?.attributes?.any { attr ->
                    attr.name == guidance.slug
                } == true
            })
        }

        val product = product
        /**
         * toList gives the bundle its own list, which the subscriber later copies again before
         * shuffling.
         */
        val additionalProducts: List<Product>? = additionalProducts?.toList()
        val upsellingProducts: List<Product>

        init {
            // Hits without masterValues are skipped, and missing or empty hits give an empty list,
            // so upselling is never null.
            upsellingProducts = recommendations?.hits
                ?.takeIf { it.isNotEmpty() }
                ?.mapNotNull {
                    it.masterValues?.toProduct(it.id)
                }
                ?: emptyList()
        }
    }

    /**
     * Re-reads the shopping list state at render time, so a fallback detail shows the current list
     * state while keeping its earlier promotion.
     */
    private fun showProductDetail(details: ProductDetail) {
        val isAddedToList = shoppingListManager.isUncheckedProduct(details.id)
        renderProductDetail(
            ProductDetail(
                PricedProduct(details, details.promotion, isAddedToList),
                true, details.promotion, isAddedToList), true)
    }

    private fun renderProductDetail(detail: ProductDetail, showBiocide: Boolean) {
        view?.showProductDetail(detail)
        // The biocide notice is only shown for biocide products, and only on the second render,
        // not on the preload render.
        if (showBiocide && detail.isBiocide)
            view?.showBiocideWarning()
    }

    /**
     * In the price group flatMap this exception is swallowed into an empty list; in onNext it is
     * thrown from the subscriber.
     */
    private class ProductDetailException(message: String) : RuntimeException(message)

    companion object {
        const val GRID_SPAN_COUNT = 8
        /**
         * Read only as the shuffle threshold in onNext, with one added.
         */
        private const val ITEMS_PER_ROW = 20
    }
}
