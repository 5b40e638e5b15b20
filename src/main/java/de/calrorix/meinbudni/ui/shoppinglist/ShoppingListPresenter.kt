/*
 * Drives a shopping list screen. It shows the local list items, marking those that match the
 * shop's promotions as offers, and adds a login teaser for cards without a number. It also loads
 * an upselling cluster of card products or offers, and builds the names of people sharing the
 * list. Repository and manager work is subscribed on the IO scheduler, and the mapping steps in
 * observeParticipants run there too. Results reach the view on the main scheduler through the
 * nullable view, so they are dropped while no view is attached. Every subscription goes into one
 * CompositeSubscription, which detachView clears; attachView adds the change, shop and promotion
 * streams again.
 */
package de.calrorix.meinbudni.ui.shoppinglist

import app.activitytracking.TrackingMetaData
import android.app.Activity
import android.content.res.Resources
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import ui.extensions.unwrapOrEmpty
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.remote.CardBarcode
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.MetaInformation
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListSubscriber
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListsParticipantsInfoWrapper
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import app.deeplink.ProductFormatter
import app.deeplink.TextFormats
import java.io.File
import javax.inject.Inject
import logging.Logger
import items.TextTeasable
import items.TeaserTeasable
import rx.Observable
import rx.functions.Func1
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import app.tracking.TrackingPages
import mainthread.MainScheduler
import schedulers.IoScheduler

/**
 * All collaborators come through injection; the view is attached later through the Mosby base
 * presenter.
 */
class ShoppingListPresenter @Inject
constructor(private val belreniaRepository: BelreniaRepository, private val nexloyRepository: CustomerRepository, private val resources: Resources, private val configSettings: ServiceUrls, private val userSettings: UserSettings, private val shoppingListManager: ShoppingListManager) : MvpBasePresenter<ShoppingListView>() {

    // Collects every subscription this presenter makes; clear() in detachView ends them but keeps
    // the composite usable for the next attach.
    private val subscriptions: CompositeSubscription

    init {
        this.subscriptions = CompositeSubscription()
    }

    // An empty product list gives an empty result, which onOffersLoaded ignores. Otherwise the
    // list is an optional info header and then one cluster item, with tracking keys picked by the
    // offers flag; e.g. 3 products with offers true and a title give [GroupTitleSmallObnetia,
    // UpsellingClusterModuleItem].
    private fun upsellingItems(searchResult: ArticleContainerResult, offers: Boolean, upsellingProducts: List<PricedProduct>): List<Obnetia> {
        if (upsellingProducts.isEmpty()) {
            return emptyList()
        }

        val teasables = ArrayList<Obnetia>()

        addInfoTeaser(teasables, searchResult, offers)

        val title = if (offers) TrackingPages.checkOffersProduct else TrackingPages.checkFavoriteProduct
        val deselect = if (offers) TrackingPages.uncheckOffersProduct else TrackingPages.uncheckFavoriteProduct
        val selection = if (offers) TrackingPages.offersProductSelection else TrackingPages.favoritesProductSelection
        val clusterModuleItem = UpsellingClusterModuleItem(upsellingProducts, false, title, deselect, selection)
        teasables.add(clusterModuleItem)
        return teasables
    }

    // Card products that are present are paired with false, meaning favourites; null or empty
    // products switch to the offers fallback.
    private fun resultWithFallback(result: ArticleContainerResult): Observable<Pair<ArticleContainerResult, Boolean>> {
        return if (!result.products.isNullOrEmpty()) Observable.just(Pair(result, false)) else fallbackFavourites()
    }

    // A failed card product fetch is not reported; it takes the same offers fallback as an empty
    // result.
    private fun fallbackAfterError(e: Throwable): Observable<Pair<ArticleContainerResult, Boolean>> {
        return fallbackFavourites()
    }

    // Offers are only fetched when the shop is not in noOfferBranches and are paired with true;
    // otherwise the empty observable completes without a value, so no offers are shown.
    private fun fallbackFavourites(): Observable<Pair<ArticleContainerResult, Boolean>> {
        return if (isLoginRequired) searchOffers().map({ result -> Pair<ArticleContainerResult, Boolean>(result, true) }) else Observable.empty()
    }

    // An empty list leaves whatever the view shows untouched.
    private fun onOffersLoaded(itemsPair: List<Obnetia>) {
        if (!itemsPair.isEmpty()) view?.showOffers(itemsPair)
    }

    private fun logError(it: Throwable) = Logger.log(it)

    // Promotions are looked up for the user's selected shop. The entries are read once they are
    // in (or have failed), so entries that a sync stored and announced meanwhile are in the list
    // shown and are not taken off again by an older read. The list carries the offer marks.
    private fun loadPromotions(unfiltered: Observable<List<Obnetia>>): Observable<List<Obnetia>> {
        // The promotion refresh is made nullable so onErrorReturn can emit null; a failed refresh
        // then still lets local items through, just without offer marks. Each later emission of
        // the local source is marked with that same map.
        val upselling = belreniaRepository.refreshPromotions(true)
        return upselling
                .subscribeOn(IoScheduler.io())
                .toObservable().map<Map<String, Promotion>?> { it }
                .onErrorReturn { null }
                .flatMap { promotionsMap -> unfiltered.doOnNext { markPromotedOffers(it, promotionsMap) } }
    }

    // Marks items in place and only ever sets isOffer to true, never back to false; a null map
    // changes nothing. E.g. promotions for articles A and B with list items A and C mark only A.
    private fun markPromotedOffers(unfiltered: List<Obnetia>, promotionsMap: Map<String, Promotion>?) {
        promotionsMap?.values?.map { it.articleId }?.forEach {
            unfiltered.filterIsInstance<ShoppingListProduct>()
                    .filter { listItem -> listItem.id == it }
                    .forEach { listItem -> listItem.isOffer = true }
        }
    }

    // A card with a number shows its barcode plus the empty view; any other card state shows the
    // content view. In both cases the products are then shown with the manager's checked dates.
    private fun onItemsLoaded(items: List<Obnetia>) {
        if (userSettings.getCard().hasNumber()) {
            view?.showCardBarcode(CardBarcode(userSettings.getCard()))
            view?.showEmptyView()
        } else {
            view?.showContent()
        }

        view?.showProductsWithDates(items, shoppingListManager.getCheckedDates())
    }

    // Flattens subscribers across all participant infos and drops null subscribers; a null info
    // list or null subscriptions count as empty. E.g. infos with 2 and 1 subscribers give 3
    // entries.
    private fun participantSubscribers(participantsResult: ShoppingListsParticipantsInfoWrapper): List<ShoppingListSubscriber> {
        return participantsResult.shoppingListParticipantsInfo
                ?.map {
                    it.subscriptions?.map { it.subscriber }?.filterNotNull() ?: emptyList()
                }  // List<List<Subscriber>>
                ?.flatten()
                ?: emptyList()
    }

    // Removes entries whose cardId equals the current card number, taken through unwrapOrEmpty.
    private fun excludeCurrentCard(subscribers: List<ShoppingListSubscriber>): List<ShoppingListSubscriber> {
        return subscribers
                .filterNot { it.cardId.equals(userSettings.getCard().unwrapOrEmpty().cardNumber) }
    }

    // The manager's current items are shown at once, before the asynchronous stream below delivers
    // its first list. With allowNavigation false, items are passed on unchanged with no login
    // teaser.
    fun loadItems(defaultDir: File, allowNavigation: Boolean) {
        view?.showProducts(shoppingListManager.getItems())

        val local = shoppingListManager
                .observeLocalItems()
                .subscribeOn(IoScheduler.io())
                .map(if (allowNavigation) addLoginTeaser(defaultDir) else Func1<List<ShoppingListProduct>, List<Obnetia>> { it })


        // Every marked list triggers scheduleSync(true) before being handed to the main thread.
        val shoppingListItem = loadPromotions(local)
                .doOnNext { shoppingListManager.scheduleSync(true) }
                .observeOn(MainScheduler.mainThread())



        // Errors are only logged; the subscription lives in the composite so detachView stops it.
        shoppingListItem
                .subscribeBy({ items -> onItemsLoaded(items) }, { Logger.log(it) }).addTo(subscriptions)
    }

    // Entries without a first name are dropped and the order is kept; e.g. names [Ann, null, Ben]
    // give two TextTeasables.
    private fun subscriberNames(subscribers: List<ShoppingListSubscriber>): List<TextTeasable> {
        return subscribers.mapNotNull { it.firstName }
                .map { TextTeasable(it) }
    }

    // Wraps withLoginTeaser as an RxJava 1 Func1 so it can be passed to map.
    private fun addLoginTeaser(imageDir: File): Func1<List<ShoppingListProduct>, List<Obnetia>> = Func1 { withLoginTeaser(it) }

    // The returned list is a plain copy of the items and is ready immediately. The teaser is
    // fetched on the side only when a card exists but has no number, and its result goes to the
    // view on its own. Each emitted list starts another fetch, and a null from fetchLoginTeaser
    // skips it.
    private fun withLoginTeaser(items: List<ShoppingListProduct>): List<Obnetia> {
        val list = ArrayList<Obnetia>()
        list.addAll(items)
        if (userSettings.getCard() != CardNumber.NoCard && !userSettings.getCard().hasNumber()) {
            belreniaRepository
                    .fetchLoginTeaser()

                    ?.map {
                        teaserCheck(items, it)
                    }

                    ?.subscribeOn(IoScheduler.io())
                    ?.observeOn(MainScheduler.mainThread())

                    ?.let { o ->
                        o.subscribeBy(
                                { showLoginTeaser(it) },
                                { logError(it) })

                                ?.let { subscription -> subscription.addTo(subscriptions) }
                    }
        }
        return list
    }

    // Pairs the teaser with whether every product of the list is checked
    private fun teaserCheck(items: List<ShoppingListProduct>, teaser: LoginTeaser) = teaser to items.all { shoppingListManager.isProductChecked(it.id) }

    // E.g. two names give [TeaserTeasable, name1, name2]; no names give an empty list with no
    // header.
    private fun prependInfoTeaser(teasables: List<Obnetia>): List<Obnetia> {
        return if (teasables.isNotEmpty())
            listOf(TeaserTeasable)  + teasables
        else
            emptyList()
    }

    // A true flag shows the login hint. An empty item list also yields true, since all() holds on
    // no elements. Otherwise the empty view is shown.
    private fun showLoginTeaser(teaser: Pair<LoginTeaser, Boolean>) {
        val (t, allInList) = teaser
        view?.showLoginTeaser(t)
        if(allInList)
            view?.showLoginHint()
        else
            view?.showEmptyView()
    }

    private fun showCategories(categories: List<Obnetia>) = view?.showCategories(categories)

    // These edits go straight to the manager and do not touch the view; visible updates come only
    // through the streams subscribed in loadItems and attachView.
    fun removeProduct(shoppingListProduct: ShoppingListProduct) = shoppingListManager.removeProduct(shoppingListProduct)

    fun updateProduct(shoppingListProduct: ShoppingListProduct, amount: Boolean) {
        shoppingListManager.updateProductInList(shoppingListProduct, amount)
    }

    fun addProduct(shoppingListProduct: ShoppingListProduct, amount: Int) {
        shoppingListManager.addProductWithCount(shoppingListProduct, amount)
    }

    // Clearing first stops pending results before the base class drops the view; the loadItems,
    // loadOffers and observeParticipants streams also end and must be started again after
    // re-attaching.
    override fun detachView(retainInstance: Boolean) {
        subscriptions.clear()
        super.detachView(retainInstance)
    }

    // Each attach subscribes the three streams anew; because detachView clears them, repeated
    // attach and detach pairs do not pile up duplicates.
    override fun attachView(view: ShoppingListView?) {
        super.attachView(view)
        shoppingListManager
                .getChangesBuffered()
                .observeOn(MainScheduler.mainThread())
                .subscribeBy({ showChange(it) }, { logError(it) }).addTo(subscriptions)
        belreniaRepository
                .getShopSubject()
                .observeOn(MainScheduler.mainThread())
                .subscribeBy({ updateButtons(it) }, { logError(it) }).addTo(subscriptions)
        belreniaRepository
                .getPromotionsSubject()
                .observeOn(MainScheduler.mainThread())
                .subscribeBy({ showProductCounts(it) }, { logError(it) }).addTo(subscriptions)
    }

    // Chain: sync the local items and, on the main thread, set the invite icon, or the add icon on
    // failure. Then on IO, collect subscribers, drop the own card, map to names and prepend the
    // header. Finally show them as categories on the main thread. An error reaches both
    // showAddButton and onParticipantsError.
    fun observeParticipants() {
        shoppingListManager
                .syncLocalItems()
                .observeOn(MainScheduler.mainThread())
                .doOnSuccess { updateInviteState(it) }
                .doOnError { showAddButton(it) }
                .observeOn(IoScheduler.io())
                .map { participantSubscribers(it) }
                .map { excludeCurrentCard(it) }
                .map { subscriberNames(it) }
                .map { prependInfoTeaser(it) }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .let { observable ->
                    observable.subscribeBy(
                            { showCategories(it) },
                            { onParticipantsError(it)}
                    )
                    .addTo(subscriptions)
                }
    }

    // The categories are emptied so no earlier participant names stay on screen after a failure.
    private fun onParticipantsError(it: Throwable) {
        Logger.log(it)
        view?.showCategories(emptyList())
    }

    // The title comes from the offers end date when offers is true, else from the top headline
    // when the customer is logged in. Otherwise it is null and nothing is added. The same list
    // passed in is returned, possibly with one extra item.
    private fun addInfoTeaser(teasables: MutableList<Obnetia>, searchResult: ArticleContainerResult, offers: Boolean): List<Obnetia> {
        val isBNW = nexloyRepository.isLoggedIn()
        val title = if (offers) {
            TextFormats.currentOffersTitle(searchResult.validityEndDate, resources)
        } else if (isBNW) {
            resources.getString(R.string.shopping_list_info_top_headline)
        } else {
            null
        }

        // Inside apply, this is the title string used as the group header text.
        title?.apply {
            val titleRes = if (offers) R.string.upselling_cluster_module_info_offers_title else R.string.upselling_cluster_module_info_top_title
            val descriptionRes = if (offers) R.string.upselling_cluster_module_info_offers_description else R.string.upselling_cluster_module_info_top_description
            val actionRes = if (offers) R.string.upselling_cluster_module_info_offers_action else R.string.upselling_cluster_module_info_top_action
            val infoDialogData = InfoDialogData(descriptionResId = descriptionRes, titleResId = titleRes, actionButtonResId = actionRes)
            val trackingData = if (offers) TrackingPages.infoOffers else TrackingPages.infoFavorites
            val teaserItem = GroupTitleSmallObnetia(this, infoDialogData = infoDialogData, infoLinkClickTrackingMetaData = trackingData)
            teasables.add(teaserItem)
        }
        return teasables
    }

    // Only the first participant info counts. Open invites give pending/salmon; otherwise more
    // than one subscription gives check/mint, else plus/azur. E.g. no invites with 2 subscriptions
    // give check/mint, and a null info list gives plus/azur.
    private fun updateInviteState(result: ShoppingListsParticipantsInfoWrapper) {
        val (drawable, color) = result.shoppingListParticipantsInfo
                ?.firstOrNull()
                .let { it to it?.let { it.invites }}
                .let {
                    if(it.first != null && it.second?.isNotEmpty() == true) {
                        R.drawable.ic_pending to R.color.salmon
                    } else {
                        val subscriptionCount = it.first?.subscriptions?.size ?: 0
                        if(subscriptionCount > 1)
                            R.drawable.ic_check to R.color.mint
                        else
                            R.drawable.ic_plus_tiny to R.color.azur
                    }
                }

        view?.updateCounts(drawable, color)
    }

    private fun showChange(shoppingListChange: ShoppingListChange) = view?.showChange(shoppingListChange, 0, 0)


    /**
     * On error E.g. no internet connection the option to invite others should still be shown
     */
    private fun showAddButton(it: Throwable) {
        // Same icon and color that updateInviteState picks for one or no subscriptions.
        view?.updateCounts(R.drawable.ic_plus_tiny, R.color.azur)
    }

    fun sendProductChange(product: ShoppingListProduct, addAction: TrackingMetaData?, removeAction: TrackingMetaData?) {
        shoppingListManager.sendProductChange(product, addAction, removeAction)
    }

    // Card products become a result whose hit count is their number, then a Single turned into an
    // Observable.
    private fun searchOffersObservable(): Observable<ArticleContainerResult> {
        return belreniaRepository.fetchProductsForCard().map(this::emptyResult).toObservable()
    }

    // Button state follows the shop's branch type flags and whether the shop has a card.
    private fun updateButtons(shop: BelreniaShop) {
        view?.updateButtons(shop.getBranchType().hasSmaragdCi, shop.getBranchType().hasSmaragdFeatureSet, shop.hasBelreniaCard)
    }


    // totalHitCount mirrors the list size, e.g. 3 products give 3.
    private fun emptyResult(list: List<Product>): ArticleContainerResult = ArticleContainerResult(metaInformation = MetaInformation(totalHitCount = list.size), products = list)

    // Every value of the promotions subject is passed to the view unchanged.
    private fun showProductCounts(productCountByShop: Map<String, Promotion>) {
        view?.showPromotions(productCountByShop)
    }

    // True whenever the user's shop id is not listed in noOfferBranches.
    private val isLoginRequired: Boolean
        get() = !configSettings.noOfferBranches.contains(userSettings.getShopId())

    // The offers result's metaInformation is rebuilt by withProductCount before use.
    private fun searchOffers() : Observable<ArticleContainerResult> = belreniaRepository.fetchPagedOffers(0, 10).map(this::withProductCount)
    // The count is taken from the products actually returned: 7 products give totalHitCount 7,
    // null products give 0. A null metaInformation stays null.
    private fun withProductCount(articleContainerResult: ArticleContainerResult) = articleContainerResult.copy(metaInformation = articleContainerResult.metaInformation?.let { MetaInformation(it.searchTerm, articleContainerResult.products?.size ?: 0) })

    // Null products are treated as an empty list before the repository filter, which gets the
    // login state read when this observable is built; the filtered products then become the view
    // items.
    private fun buildUpsellingObservable(searchResult: ArticleContainerResult, offers: Boolean): Observable<List<Obnetia>> =
            Observable.just(searchResult.products ?: emptyList())
                    .flatMap(belreniaRepository.filterUpsellingProducts(nexloyRepository.isLoggedIn(), shoppingListManager))
                    .map { list: List<PricedProduct> -> upsellingItems(searchResult, offers, list) }

    companion object

    // With a card number, the card products are loaded and the offers fallback covers empty
    // results and errors. Without one, offers load only when isLoginRequired holds; otherwise the
    // method returns without subscribing. E.g. a card with no products in a shop outside
    // noOfferBranches ends up showing offers.
    fun loadOffers() {
        val maybe = if (userSettings.getCard().hasNumber()) {
            searchOffersObservable()
                    .flatMap(this::resultWithFallback)
                    .onErrorResumeNext(this::fallbackAfterError)
        } else {
            when {
                isLoginRequired -> searchOffers().map({ result: ArticleContainerResult -> Pair<ArticleContainerResult, Boolean>(result, true) })
                else -> return
            }
        }
        // The pair holds the search result and the offers flag that picks titles and tracking.
        maybe.flatMap { (first, second) ->
            buildUpsellingObservable(first, second)
        }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy(this::onOffersLoaded, this::logError).addTo(subscriptions)
    }

    // Sharing formats the given items together with the manager's checked product counts.
    fun shareList(activity: Activity, items: List<Obnetia>) {
        ProductFormatter.shareShoppingList(activity, items, configSettings, shoppingListManager.getCheckedProductCounts())
    }
}
