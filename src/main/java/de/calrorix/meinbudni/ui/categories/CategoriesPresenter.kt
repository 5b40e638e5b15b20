/*
 * Loads the category list for CategoriesFragment and pushes it to the attached view. attach
 * subscribes to the shop stream and resets the view on every shop change. loadCategories combines
 * the shopping list store's products with the logged-in customer's top goods groups, reorders them
 * and prepends a title and an offer item. A CompositeSubscription holds the shop subscription and
 * a separate field holds the load, and detachView drops both along with the view reference.
 */
package de.calrorix.meinbudni.ui.categories

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.ProductCategory
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.common.Presenter
import categoryitems.OfferCategoryItem
import app.config.ServiceUrls
import app.config.UserSettings
import mainthread.MainScheduler
import schedulers.IoScheduler
import logging.Logger
import rx.Single
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import rx.lang.kotlin.subscribeBy
import rx.lang.kotlin.addTo
import javax.inject.Inject

class CategoriesPresenter @Inject constructor(private val belreniaRepository: BelreniaRepository,
                                              private val localShoppingListRepository: ShoppingListStore,
                                              private val nexloyRepository: CustomerRepository,
                                              private val configSettings: ServiceUrls,
                                              private val userSettings: UserSettings)
    : Presenter<CategoriesView> {

    /**
     * Holds only the latest loadCategories subscription; each new call cancels the previous one,
     * so an older result cannot overwrite a newer one.
     */
    private var dataSubscription: Subscription? = null
    private var view: CategoriesView? = null
    /**
     * Cleared rather than unsubscribed in detachView, so the same presenter can subscribe again on
     * a later attach.
     */
    private val subscriptions = CompositeSubscription()

    override fun detachView() {
        view = null
        dataSubscription?.unsubscribe()
        subscriptions.clear()
    }

    override fun attachView(view: CategoriesView) {
        attach(view)
    }

    /**
     * Each emission of the shop subject is delivered on the main thread and calls showEmpty on the
     * view passed here; errors are only logged.
     */
    fun attach(view: CategoriesView) {
        this.view = view
        belreniaRepository.getShopSubject()
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(onNext = { shop -> onShopChanged(view, shop) },
                        onError = { e -> onLoadError(e) })
                .addTo(subscriptions)
    }

    private fun onShopChanged(view: CategoriesView, shop: BelreniaShop) {
        view.showEmpty()
    }

    private fun onLoadError(e: Throwable) {
        Logger.logError(e)
    }

    private fun onGroupsError(it: Throwable) {
        Logger.logError(it)
    }

    /**
     * Uses a null-safe call because detachView may have cleared the view before the result
     * arrives, in which case the result is dropped.
     */
    private fun onCategoriesLoaded(it: List<Obnetia>) {
        view?.showCategories(it)
    }

    // Moves the categories of the user's top goods groups to the front, after the offer item
    private fun buildCategoryList(headerItem: OfferCategoryItem,
                                  topGroups: Map<String, String>,
                                  categories: MutableList<GigaCategory>): List<ProductCategory> {
        val resultList = mutableListOf<ProductCategory>(headerItem)
        // Each top group's value is zero-padded to four characters and cut to its first two, e.g.
        // "512" → "0512" → "05", "12345" → "12". The first category with that identifier is moved
        // out, in the order of topGroups' keys. A missing value, or a second group mapping to an
        // identifier already moved, yields nothing.
        val headGroups = topGroups.keys.toList()
                .mapNotNull { topGoodsGroup ->
                    val identifier = topGroups[topGoodsGroup]?.padStart(4, '0')?.subSequence(0, 2)
                            ?: return@mapNotNull null
                    val indexOfcategory = categories.indexOfFirst { c -> c.identifier == identifier }
                    // removeAt changes the caller's list, and that is what keeps a moved category
                    // from appearing twice in the merge below.
                    if (indexOfcategory != -1) categories.removeAt(indexOfcategory) else null
                }
        // Filtering after the merge drops identifiers "10" and "NOTES" from both the moved and the
        // remaining categories, but never the header item.
        resultList.addAll((headGroups + categories).filter {
            it.identifier != "10" && it.identifier != "NOTES"
        })
        return resultList
    }

    fun loadCategories() {
        dataSubscription?.unsubscribe()
        // Logged-out users, and campaign responses without topGoodsGroups, get an empty map, so
        // buildCategoryList keeps the store's order.
        val groups: Single<Map<String, String>> = if (nexloyRepository.isLoggedIn())
            nexloyRepository.fetchCampaigns().map { it?.topGoodsGroups ?: emptyMap() }
        else Single.just(emptyMap())
        // zip emits only once both the products and the groups have arrived; an error in either
        // goes to onGroupsError and no list is shown.
        dataSubscription = Single.zip(localShoppingListRepository.observeAllProducts().toSingle(),
                groups)
        { a, b -> Pair(a, b)}
                .map {
                    val categories = it.first
                    val topGroups = it.second
                    // The header is CURRENT_BRANCH_OFFERS when the user's shop id is in
                    // noOfferBranches, otherwise CURRENT_OFFERS; hasSmaragdCi is passed through
                    // unchanged.
                    val headerItem = OfferCategoryItem(
                            if (configSettings.noOfferBranches.contains(userSettings.shopId())) OfferCategoryItem.OfferType.CURRENT_BRANCH_OFFERS
                            else OfferCategoryItem.OfferType.CURRENT_OFFERS, userSettings.hasSmaragdCi())
                    return@map buildCategoryList(headerItem, topGroups, categories)
                }.map {
                    // The title row always comes first, so the view receives title, offer item,
                    // then categories.
                    val resultList = mutableListOf<Obnetia>(GroupTitleSmallObnetia(titleResId = R.string.categories_header))
                    resultList.addAll(it)
                    return@map resultList
                }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(
                        onSuccess = { onCategoriesLoaded(it) },
                        onError = { onGroupsError(it) })
    }

    companion object
}
