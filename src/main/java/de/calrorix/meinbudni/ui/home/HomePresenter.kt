/*
 * Drives the home screen: loadHome picks a start page request and a branch request from the stored
 * card, then merges the start page's teaser groups, promotion-priced products, the user's branch
 * and, on the core-data path, a children confirmation module into one list for the view. Branch
 * and promotion results are shared through replay(1) ConnectableObservables, so one request feeds
 * several consumers in a load. Each load's subscriptions sit in loadSubscriptions, which the next
 * load and detachView clear, while attachView's view-lifetime streams sit in subscriptions. Child
 * birthday edits mutate childStates in place and re-emit it through childStatesSubject, which the
 * confirmation stream combines with the children list.
 */
package de.calrorix.meinbudni.ui.home

import android.annotation.SuppressLint
import android.text.TextUtils
import app.analytics.CleverPushAttributes
import com.google.gson.Gson
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.ChildUtils
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.Optional
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.tortenia.ChildrenConfirmationObnetia
import de.calrorix.meinbudni.model.budnicard.CardAccountData
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.budnicard.HistoryItem
import de.calrorix.meinbudni.model.common.DisclaimerEntry
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.MoreButtonObnetia
import de.calrorix.meinbudni.model.common.PersonalProductsFooter
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.CoreData
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.common.remote.Promotions
import de.calrorix.meinbudni.model.shop.MyBelreniaShop
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.startpage.PersonalProductsEmptyStateTeaser
import de.calrorix.meinbudni.model.startpage.PricedProductGroup
import de.calrorix.meinbudni.model.startpage.SustainableProductsClusterModuleItem
import de.calrorix.meinbudni.model.startpage.remote.TorteNiaGroup
import de.calrorix.meinbudni.model.startpage.remote.CampaignGroup
import de.calrorix.meinbudni.model.startpage.remote.ContentGroup
import de.calrorix.meinbudni.model.startpage.remote.GuidanceGroup
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.MetaData
import de.calrorix.meinbudni.model.startpage.remote.ProductGroup
import de.calrorix.meinbudni.model.startpage.remote.StartPage
import de.calrorix.meinbudni.model.startpage.remote.SustainableProductsGroup
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroup
import app.tortenia.TorteNiaState
import app.tortenia.ChildObnetia
import errors.ApiException
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import retrofit2.Response
import rx.Observable
import rx.Single
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.observables.ConnectableObservable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import app.config.CardNumber
import app.config.UserSettings
import logging.Logger
import app.tracking.TrackingPages
import app.deeplink.AuthTokens
import app.deeplink.BrandText
import app.deeplink.todayIsoDate
import app.deeplink.HistoryUtils
import app.deeplink.ProductFormatter
import app.deeplink.ProductUtils
import pricing.promotionsByGroup
import javax.inject.Inject

/**
 * Each view!! call throws if no view is attached, so callbacks rely on detachView clearing both
 * subscription sets before the view goes away.
 */
class HomePresenter @Inject constructor(
    private val belreniaRepository: BelreniaRepository,
    private val nexloyRepository: CustomerRepository,
    private val userSettings: UserSettings,
    private val pushManager: PushManager,
    private val shoppingListManager: ShoppingListManager,
    private val cleverPushTracking: CleverPushAttributes,
    private val gson: Gson
) : MvpBasePresenter<HomeView>() {

    /**
     * Set only by personalProductTeasables on the unexpired SO1 path and reset to null at the
     * start of each loadHome, so it describes the latest load or nothing.
     */
    private var lastProductsSnapshot: ItemReachedScrollListener.SavingsBillTrackingGroup? = null

    /**
     * Maps childId to that child's edit or commit state; the same mutable instance is both changed
     * here and emitted, so every emission hands out this one object.
     */
    @SuppressLint("UseSparseArrays")
    private val childStates: MutableMap<Long, TorteNiaState> = HashMap()
    /**
     * Seeded with the map so the children combineLatest in loadHome gets a state value at once and
     * does not wait for the first edit.
     */
    private val childStatesSubject: BehaviorSubject<Map<Long, TorteNiaState>> =
        BehaviorSubject.create<Map<Long, TorteNiaState>>(childStates)
    /**
     * Fed by commitChildren with the refreshed list of unconfirmed children; it has no replay, so
     * only emissions after the confirmation stream has moved past fetchItems reach it.
     */
    private val childrenSubject: PublishSubject<List<Child>> = PublishSubject.create()
    /**
     * View-lifetime subscriptions: cleared and refilled in attachView, cleared in detachView, and
     * also holding commitChildren's update chain.
     */
    private val subscriptions = CompositeSubscription()
    // The start page load under way: a new load replaces it, so an earlier one's late answer can't show over it
    private val loadSubscriptions = CompositeSubscription()

    /**
     * Wraps an ApiException from the branch request so shopDetailsObserver can tell branch
     * failures apart and show the branch ID error.
     */
    private class BranchIdException(e: Throwable) : RuntimeException("Branch ID failed.", e)

    /**
     * Takes the newest date from the fetched history, stores it as the bonus points entry date and
     * then sends the bonus attributes; errors are only logged.
     */
    private fun historyObserver(): Subscriber<List<HistoryItem>> {
        return object : Subscriber<List<HistoryItem>>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                Logger.e(e)
            }

            override fun onNext(historyItems: List<HistoryItem>) {
                // The value stored is whatever HistoryUtils returns for this list, including an
                // empty list when the account data had no items.
                val latestTransactionDate =
                    HistoryUtils.latestHistoryDate(historyItems)
                userSettings.setBonusPointsEntryDate(latestTransactionDate)
                cleverPushTracking.sendBonusAttributes()
            }
        }
    }

    /**
     * && binds tighter than ||, so this is (non-empty products) or logged in; a logged-in user
     * with null products gets true, which lets the empty-state teaser keep its headline.
     */
    private fun hasPersonalProducts(prodGroup: PricedProductGroup): Boolean {
        val products = prodGroup.products
        return products != null && !products.isEmpty() || nexloyRepository.isLoggedIn()
    }

    /**
     * Subscribed in attachView to the repository's shop subject; each shop shown also refreshes
     * the CI state from the stored settings.
     */
    private fun belreniaShopObserver(): Subscriber<BelreniaShop> {
        return object : Subscriber<BelreniaShop>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                Logger.e(e)
            }

            override fun onNext(belreniaShop: BelreniaShop) {
                view!!.showMyShop(belreniaShop)
                view!!.showCiState(
                    userSettings.hasSmaragdCi(), userSettings.card()
                )
            }
        }
    }

    /**
     * TorteNia headlines show only until the user has joined. Campaign and content headlines
     * always show, and priced groups show only with a non-empty headline.
     */
    private fun shouldShowGroupHeadline(teaserGroup: TeaserGroup): Boolean {
        // A joined user's TorteNiaGroup is not caught here and falls through to the later checks.
        if (teaserGroup is TorteNiaGroup && !userSettings.hasJoinedTorteNia()) {
            return true
        }
        if (teaserGroup is CampaignGroup) {
            return true
        }
        if (teaserGroup is ContentGroup) {
            return true
        }
        // For priced groups all three must hold, e.g. a logged-out user with no products gets no
        // headline even when one is set.
        return teaserGroup is PricedProductGroup && hasPersonalProducts(teaserGroup) &&
            !teaserGroup.headline.isNullOrEmpty()
    }

    /**
     * Subscribed in loadHome to the replayed branch, so it sees the same shop the teaser list
     * shows; it copies the shop's attributes into the settings and sends loyalty attributes.
     */
    private fun shopDetailsObserver(): Subscriber<BelreniaShop> {
        return object : Subscriber<BelreniaShop>() {
            override fun onCompleted() {}
            override fun onError(throwable: Throwable) {
                // Other branch errors never arrive here, because the branch chain turns them into
                // an empty stream.
                if (throwable is BranchIdException) {
                    view!!.showBranchIdError()
                }
                Logger.e(throwable)
            }

            override fun onNext(belreniaShop: BelreniaShop) {
                // The page was loaded for the card the stored flags gave; when the shop's flags
                // give another one, it is loaded again for that card.
                val card = userSettings.card()
                userSettings.setShopBranchType(belreniaShop.getBranchType())
                userSettings.setShopOperator(belreniaShop.operator)
                userSettings.setShopAddress(belreniaShop.getAddress())
                userSettings.setShopPostalCode(belreniaShop.postalCode)
                userSettings.setShopRegion(belreniaShop.region)
                userSettings.setShopHasBelreniaCard(belreniaShop.hasBelreniaCard)
                userSettings.setShopHasDeutschlandCard(belreniaShop.hasDeutschlandCard)
                userSettings.setShopHasScanAndGo(belreniaShop.hasScanAndGo)
                userSettings.setShopHasCardScanner(belreniaShop.hasCardScanner)
                cleverPushTracking.sendLoyaltyAttributes()
                // card is read before the writes above; when the written shop flags make card()
                // differ, loadHome clears loadSubscriptions, this subscriber included, and starts
                // a fresh load for the new card.
                if (userSettings.card() != card) loadHome()
            }
        }
    }

    /**
     * Runs on the main thread through doOnNext, before the teaser groups are mapped, so the stages
     * appear without waiting for promotions or the branch.
     */
    private fun startPageAction(): Action1<StartPage> {
        return Action1<StartPage> { startPage ->
            val (stage, cartStages) = startPage
            val stages = ArrayList<StageItem>()
            if (cartStages != null) {
                for (cartStage in cartStages) {
                    // Null cart stage entries are skipped, e.g. [null, a] yields one stage item.
                    val (backgroundColorCode, title, text, imageUrl) = cartStage ?: continue
                    stages.add(
                        StageItem(
                            BrandText.fallbackBackgroundRes(),
                            backgroundColorCode,
                            imageUrl,
                            title,
                            text,
                            true
                        )
                    )
                }
            }
            // The fallback stage is used only when no cart stage produced an item, e.g. cartStages
            // empty or all null but stage present.
            if (stages.isEmpty() && stage != null) {
                stages.add(
                    StageItem(R.drawable.bg_start_fallback, -1, stage.imageUrl)
                )
            }
            // Both sources can be absent, in which case the view receives an empty list.
            view!!.showStages(stages)
        }
    }

    /**
     * Copies the campaigns as they are; null or empty campaigns give an empty list, so the group
     * adds at most its headline.
     */
    private fun campaignTeasables(campaignGroup: CampaignGroup): List<Obnetia> {
        val teasables: MutableList<Obnetia> = ArrayList()
        val campaigns = campaignGroup.campaigns
        teasables.apply {
            if (campaigns != null && !campaigns.isEmpty()) {
                this.addAll(campaigns)
            }
        }
        return teasables
    }

    /**
     * Priced groups get the fixed personal-products dialog texts plus their fine print; every
     * other group gets a dialog built from its fine print alone.
     */
    private fun infoDialogFor(teaserGroup: TeaserGroup): InfoDialogData {
        return if (teaserGroup is PricedProductGroup) {
            InfoDialogData(
                null, null, null, null,
                R.string.home_personal_products_info_overlay_description,
                R.string.home_personal_products_info_overlay_title,
                R.string.home_personal_products_info_overlay_button,
                null,
                teaserGroup.finePrint
            )
        } else {
            InfoDialogData(teaserGroup.finePrint)
        }
    }

    /**
     * Receives the repository's promotion map keyed by String while the view is attached and
     * passes it on unchanged.
     */
    private fun promotionPricesObserver(): Subscriber<Map<String, Promotion>> {
        return object : Subscriber<Map<String, Promotion>>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                Logger.e(e)
            }

            override fun onNext(promotionPrices: Map<String, Promotion>) {
                view!!.showPromotionPrices(promotionPrices)
            }
        }
    }

    /**
     * Picks what a priced group shows, e.g. an SO1 offer expiring tomorrow with 3 products and
     * navigation gives [p1, p2, p3, more button] plus a footer if a subline exists, while an
     * expired one gives the empty-state teaser instead.
     */
    private fun personalProductTeasables(prodGroup: PricedProductGroup): List<Obnetia> {
        val teasables: MutableList<Obnetia> = ArrayList()
        val products = prodGroup.products
        // determine which kind of product teaser to show
        if (products != null && !products.isEmpty()) {
            // The SO1 flag comes from the MetaData built in buildPricedProductGroup, true when the
            // promotions list was non-empty.
            val isSo1 =
                prodGroup.metaData != null && prodGroup.metaData!!.isSo1Offer
            if (isSo1) {
                // only show the products while the offer has not expired
                val metaData = prodGroup.metaData
                val expiryDate = if (metaData == null) null else metaData!!.expiryDate
                // A null expiry date counts like an expired one and leads to the empty state.
                if (expiryDate != null && expiryDate.isAfter(ZonedDateTime.now())) {
                    teasables.addAll(products)
                    // take snapshot after all items are added,
                    // because in case of empty-state we do not track the products
                    lastProductsSnapshot =
                        ItemReachedScrollListener.SavingsBillTrackingGroup(products, teasables.lastIndex)
                    if (prodGroup.navigation != null) {
                        teasables.add(MoreButtonObnetia(prodGroup.navigation!!))
                    }
                } else {
                    // empty state
                    teasables.add(PersonalProductsEmptyStateTeaser())
                }
                if (!TextUtils.isEmpty(prodGroup.subline)) {
                    teasables.add(PersonalProductsFooter(prodGroup.subline))
                }
            } else {
                // Without a stored card number this branch adds nothing, not even the empty state,
                // so the group shows at most its headline.
                if (userSettings.card().hasNumber()) {
                    // no SO1 offer: the products are only shown to logged-in users
                    teasables.addAll(products)
                    if (prodGroup.navigation != null) {
                        teasables.add(MoreButtonObnetia(prodGroup.navigation!!))
                    }
                }
            }
        } else {
            // Logged-out users with no products get an empty list from this group.
            if (nexloyRepository.isLoggedIn()) {
                // no products available - show empty-state obnetia
                teasables.add(PersonalProductsEmptyStateTeaser())
                if (!TextUtils.isEmpty(prodGroup.subline)) {
                    teasables.add(PersonalProductsFooter(prodGroup.subline))
                }
            }
        }
        return teasables
    }

    /**
     * A non-successful response throws, which fails the teaser stream and ends in view.showError
     * through the final combineLatest.
     */
    private fun startPageMapper(): Func1<Response<StartPage>, StartPage> {
        return Func1<Response<StartPage>, StartPage> { startPageResponse ->
            if (!startPageResponse.isSuccessful()) {
                throw IllegalStateException("startpage could not be loaded")
            } else {
                startPageResponse.body()
            }
        }
    }

    private fun shoppingListChangeObserver(): Subscriber<ShoppingListChange> {
        return object : Subscriber<ShoppingListChange>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                Logger.e(e)
            }

            override fun onNext(shoppingListChange: ShoppingListChange) {
                view!!.onShoppingListChanged(shoppingListChange)
            }
        }
    }

    /**
     * Passes headline, subline and products through unchanged; callers check that products is
     * non-null first.
     */
    private fun sustainableProductsItem(prodGroup: SustainableProductsGroup): SustainableProductsClusterModuleItem {
        return SustainableProductsClusterModuleItem(
            prodGroup.headline,
            prodGroup.subline,
            prodGroup.products
        )
    }

    /**
     * Stores the first name from core data and greets with it; since loadHome only subscribes
     * while no first name is stored, a stored non-null name stops later loads from fetching it
     * again.
     */
    private fun myStoreObserver(): Subscriber<String?> {
        return object : Subscriber<String?>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                Logger.e(e)
            }

            override fun onNext(firstName: String?) {
                userSettings.setFirstName(firstName)
                view!!.showGreeting(firstName, userSettings.card())
            }
        }
    }

    /**
     * The login flag is read once when the chain is built, and the promotions are then turned into
     * priced products by promotionsFlow.
     */
    private fun loadPromotionsWithProducts(): Single<Pair<Promotions, List<PricedProduct>>> {
        return belreniaRepository.promotionsWithFallback(nexloyRepository.isLoggedIn())
            .subscribeOn(Schedulers.io())
            .flatMap { promotions -> promotionsFlow(promotions) }
    }

    /**
     * Three cases in order: non-empty promotions fetch their articles, otherwise a stored card
     * number fetches the card's products, otherwise the products are empty; each result is paired
     * with the promotions.
     */
    private fun promotionsFlow(promotions: Promotions): Single<Pair<Promotions, List<PricedProduct>>> {
        val promotionsList = promotions.promotions
        val promotionMap = promotions.promotionsByGroup
        if (promotionsList != null && !promotionsList.isEmpty()) {
            // The set drops duplicate ids, e.g. article ids [A, A, B] are requested as {A, B}.
            val articleIds = promotionsList.map { promotion -> promotion.articleId }.toSet()
            return belreniaRepository.fetchShopsByIds(articleIds)
                .map { products ->
                    ProductUtils.toPricedProducts(
                        promotionMap!!, products, shoppingListManager, userSettings.hasSmaragdFeatureSet()
                    )
                }
                .map { products -> promotions to products }
        }
        if (userSettings.card().hasNumber()) {
            return belreniaRepository.fetchProductsForCard()
                .map { products ->
                    ProductUtils.toPricedProducts(
                        promotionMap!!, products, shoppingListManager, userSettings.hasSmaragdFeatureSet()
                    )
                }
                .map { products -> promotions to products }
        }
        // Reached with no promotions and no card number, e.g. a logged-out user without a card.
        return Single.just(promotions to emptyList<PricedProduct>())
    }

    /**
     * Turns a start page ProductGroup into a PricedProductGroup that keeps the group's texts and
     * navigation and adds the products and a MetaData whose SO1 flag is true when the promotions
     * list is non-empty.
     */
    private fun buildPricedProductGroup(
        teaserGroup: TeaserGroup,
        promotions: Promotions,
        products: List<PricedProduct>
    ): PricedProductGroup {
        val promotionsList = promotions.promotions
        val isSo1Offer = promotionsList != null && !promotionsList.isEmpty()
        val metaData = MetaData(promotions.expiryDate, isSo1Offer)
        return PricedProductGroup(
            teaserGroup.headline,
            teaserGroup.subline,
            teaserGroup.finePrint,
            products,
            teaserGroup.navigation,
            metaData
        )
    }

    /**
     * Builds the shop section from the branch emission and also stores the shop's name, address,
     * region and postal code; a null shop gives an empty list.
     */
    private fun shopObnetiaMapper(): Func1<BelreniaShop?, List<Obnetia>> {
        return Func1<BelreniaShop?, List<Obnetia>> { belreniaShop ->
            val teasables: MutableList<Obnetia> = ArrayList()
            if (belreniaShop != null) {
                teasables.add(GroupTitleObnetia(null, R.string.shop_title_my_belrenia))
                teasables.add(MyBelreniaShop(belreniaShop, true))
                userSettings.setShopName(belreniaShop.displayName)
                userSettings.setShopAddress(belreniaShop.getAddress())
                userSettings.setShopRegion(belreniaShop.region)
                userSettings.setShopPostalCode(belreniaShop.postalCode)
            }
            teasables
        }
    }

    /**
     * Maps one teaser group to its list, headline first; every matching is-check adds its part,
     * and a group matching none yields an empty list.
     */
    private fun teaserGroupTeasables(): Func1<TeaserGroup, List<Obnetia>> {
        return Func1<TeaserGroup, List<Obnetia>> { teaserGroup ->
            val teasables: MutableList<Obnetia> = ArrayList()
            if (shouldShowGroupHeadline(teaserGroup)) {
                val headline = teaserGroup.headline
                // A null headline adds no title even when shouldShowGroupHeadline allows one.
                if (headline != null) {
                    teasables.add(
                        GroupTitleObnetia(
                            headline,
                            null,
                            0,
                            infoDialogFor(teaserGroup),
                            TrackingPages.run { teaserGroup.pricedGroupPage() }
                        )
                    )
                }
            }
            if (teaserGroup is PricedProductGroup) {
                teasables.addAll(personalProductTeasables(teaserGroup))
            }
            if (teaserGroup is CampaignGroup) {
                teasables.addAll(campaignTeasables(teaserGroup))
            }
            if (teaserGroup is DisclaimerEntry) {
                // Added alone, giving a one-item list, which is what the later step in loadHome
                // looks for to move the disclaimer to the end.
                teasables.add(teaserGroup)
            }
            if (teaserGroup is LoginTeaser) {
                // Login teasers show only while no card number is stored; the copy made for the
                // current CI is given the original group's subline before it is added.
                if (!userSettings.card().hasNumber()) {
                    val loginHeadline = teaserGroup.headline
                    if (loginHeadline != null) {
                        teasables.add(
                            GroupTitleObnetia(loginHeadline)
                        )
                    }
                    teaserGroup.copyWithCi(userSettings.hasSmaragdCi()).apply {
                        this.subline = teaserGroup.subline
                        teasables.add(this)
                    }
                }
            }
            if (teaserGroup is TorteNiaGroup) {
                // TorteNia teasables require a BelreniaCard and are hidden once the club has been
                // joined.
                if (userSettings.card() is CardNumber.BelreniaCard) {
                    if (!userSettings.hasJoinedTorteNia()) {
                        teasables.addAll(torteNiaTeasables(teaserGroup))
                    }
                }
            }
            if (teaserGroup is ContentGroup) {
                teasables.add(teaserGroup)
            }
            if (teaserGroup is GuidanceGroup) {
                val groups = teaserGroup.guidanceList
                // Any non-null guidance list qualifies, an empty one included.
                if (groups != null) {
                    teasables.add(teaserGroup)
                }
            }
            if (teaserGroup is SustainableProductsGroup) {
                val products = teaserGroup.products
                // A non-null product list is enough, so an empty one still adds the module.
                if (products != null) {
                    teasables.add(
                        sustainableProductsItem(teaserGroup)
                    )
                }
            }
            return@Func1 teasables
        }
    }

    /**
     * Takes the group's first component; null gives an empty list.
     */
    private fun torteNiaTeasables(torteNiaGroup: TorteNiaGroup): List<Obnetia> {
        val (torteNiaTeasables) = torteNiaGroup
        return ArrayList<Obnetia>(torteNiaTeasables ?: emptyList())
    }

    /**
     * Returns null until a load has passed the unexpired SO1 path, and again after the next
     * loadHome starts.
     */
    fun getPersonalProductsSnapshot(): ItemReachedScrollListener.SavingsBillTrackingGroup? {
        return lastProductsSnapshot
    }

    /**
     * Stores isEnabled as the TorteNia teaser closed flag, then tells the view which item changed.
     */
    fun updateCiState(belreniaStarId: Int, isEnabled: Boolean) {
        userSettings.setTorteNiaTeaserClosed(isEnabled)
        view!!.onCiStateChanged(belreniaStarId, isEnabled)
    }

    fun loadHome() {
        // Cancels the previous load, so its late results cannot reach the view or overwrite this
        // load's list.
        loadSubscriptions.clear()
        view!!.showLoading()
        // Greets with the stored first name straight away; myStoreObserver may greet again once
        // core data arrives.
        view!!.showGreeting(userSettings.firstName(), userSettings.card())
        // Cleared so a load without an SO1 offer does not report the previous load's products.
        lastProductsSnapshot = null
        // Default for the paths without core data: a single empty Optional, so the final
        // combineLatest still emits.
        var childrenSrc: Observable<Optional<ChildrenConfirmationObnetia>> =
            Observable.just(Optional<ChildrenConfirmationObnetia>(null))
        val cardNumber = userSettings.card()
        // start page
        val startPageSource: Observable<Response<StartPage>>
        val branchSrc: Single<BelreniaShop>
        // No card number loads teasers by card type, a DeutschlandCard loads loyalty offers, and
        // every other card loads loyalty offers and derives the branch from core data; the first
        // two use the stored branch id.
        if (!cardNumber.hasNumber()) {
            startPageSource = belreniaRepository.fetchTeasersByCardType()
            branchSrc = belreniaRepository.getShop(userSettings.branchId())
        } else if (cardNumber is CardNumber.DeutschlandCard) {
            startPageSource = belreniaRepository.fetchLoyaltyOffers()
            branchSrc = belreniaRepository.getShop(userSettings.branchId())
        } else {
            startPageSource = belreniaRepository.fetchLoyaltyOffers()
            val coreDataSrc: Single<CoreData> = nexloyRepository.fetchAppData()
            // A numeric store id is stored as the branch id together with the bonus points and
            // used for the shop request, e.g. "1234" gives 1234; a non-numeric id is logged and
            // the stored branch id is used instead, leaving the bonus points unchanged.
            branchSrc = coreDataSrc
                .flatMap(Func1<CoreData, Single<BelreniaShop>> { coreData ->
                    val storeId = coreData.myStoreId
                    if (storeId != null) {
                        try {
                            val branchId = storeId.toInt()
                            userSettings.setBranchId(branchId)
                            userSettings.setBonusPoints(coreData.bonuspoints)
                            return@Func1 belreniaRepository.getShop(branchId)
                        } catch (e: NumberFormatException) {
                            Logger.e(e)
                        }
                    }
                    belreniaRepository.getShop(userSettings.branchId())
                })
            // tracking: store the first name
            if (userSettings.firstName() == null) {
                coreDataSrc.map { core -> core.firstName }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myStoreObserver())
                    .addTo(loadSubscriptions)
            }
            // tracking: update latest transaction date
            if (todayIsoDate() != userSettings.lastBonusUpdateDate()) {
                belreniaRepository.fetchBearerAccount(
                    userSettings.getAccessToken()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { accountData: CardAccountData ->
                        val data: CardAccountData? = accountData
                        // Account data without items yields an empty list for historyObserver.
                        data?.items ?: emptyList()
                    }
                    .subscribe(historyObserver())
            }
            // Observable.just takes the login state once, when loadHome runs, not when the stream
            // is subscribed.
            val loggedInSrc: Observable<Boolean> = Observable.just(nexloyRepository.isLoggedIn())
            loggedInSrc.startWith(userSettings.isLoggedIn())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Logger.e(it) })
                .addTo(loadSubscriptions)
            // Only logged-in users who have not hidden the confirmation get the child stream; it
            // re-emits whenever the children list, the state map or the core data emits.
            childrenSrc = loggedInSrc
                .flatMap { loggedIn ->
                    if (loggedIn && !userSettings.isChildConfirmationHidden()) {
                        Observable.combineLatest(
                            Observable.concat(
                                nexloyRepository.fetchItems().toObservable(),
                                childrenSubject.observeOn(Schedulers.computation())
                            ),
                            childStatesSubject,
                            coreDataSrc.toObservable()
                        ) { children, stateMap, coreData ->
                            val gender = coreData.salutation?.getGender() ?: coreData.gender ?: Gender.FEMALE
                            val teasables: MutableList<ChildObnetia> = ArrayList()
                            for (child in children) {
                                // Children without an entry in the state map show as Idle.
                                val state: TorteNiaState = stateMap[child.childId] ?: TorteNiaState.Idle
                                teasables.add(
                                    ChildObnetia(
                                        child, gender, false, state
                                    )
                                )
                            }
                            // An empty children list yields an empty Optional, so no confirmation
                            // obnetia is added.
                            if (teasables.isEmpty()) {
                                Optional<ChildrenConfirmationObnetia>(null)
                            } else {
                                Optional(ChildrenConfirmationObnetia(teasables, gender))
                            }
                        }
                    } else {
                        Observable.just(
                            Optional<ChildrenConfirmationObnetia>(null)
                        )
                    }
                }
        }
        // ApiExceptions end the branch stream with a BranchIdException, while any other error ends
        // it empty, so no shop section is shown and shopDetailsObserver gets nothing; replay(1)
        // lets the teaser list and shopDetailsObserver share one request.
        val branch: ConnectableObservable<BelreniaShop> = branchSrc
            .subscribeOn(Schedulers.io())
            .toObservable()
            .onErrorResumeNext(Func1<Throwable, Observable<BelreniaShop>> { e ->
                if (e is ApiException) {
                    // Any error which happens here will break the startpage loading, too:
                    Logger.e(e, "Failed to load branch data.")
                    Observable.error(BranchIdException(e))
                } else {
                    Observable.empty()
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
        // promotions together with products; on errors empty promotions are used
        val promotionsSrc: ConnectableObservable<Pair<Promotions, List<PricedProduct>>> =
            loadPromotionsWithProducts()
                .onErrorReturn { e ->
                    Logger.e(e)
                    Pair(Promotions(null, null), emptyList<PricedProduct>())
                }
                .toObservable()
                .replay(1)
        // Connecting here starts both requests alongside the start page request; keeping the
        // connections in loadSubscriptions lets the next load cancel them.
        branch.connect().addTo(loadSubscriptions)
        promotionsSrc.connect().addTo(loadSubscriptions)

        // build journey for startpage and user side modules
        val teasablesSrc: Observable<List<Obnetia>> = startPageSource
            .map(startPageMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(startPageAction())
            .observeOn(Schedulers.io())
            .map { startPage -> startPage.teaserGroups }
            .concatMap { teaserGroups ->
                Observable.from(teaserGroups)
                    .concatMap<TeaserGroup> { teaserGroup ->
                        if (teaserGroup is ProductGroup) {
                            // The replayed promotions emit one pair and complete, so concatMap
                            // moves on to the next group after it.
                            promotionsSrc.map { (promotions, products) ->
                                buildPricedProductGroup(teaserGroup, promotions, products)
                            }
                        } else {
                            Observable.just(teaserGroup)
                        }
                    }
                    .map(teaserGroupTeasables())
                    .concatWith(branch.map(shopObnetiaMapper()))
                    .toList()
                    .map { lists ->
                        val copied: MutableList<Obnetia> = ArrayList()
                        var disclaimer: Obnetia? = null
                        for (list in lists) {
                            // Only a list made of exactly one disclaimer moves, and a later one
                            // replaces an earlier one; e.g. [[title, p1], [disclaimer], [shop
                            // title, shop]] becomes [title, p1, shop title, shop, disclaimer].
                            if (list.size == 1 && list[0] is DisclaimerEntry) {
                                // move disclaimer obnetia to the end
                                disclaimer = list[0]
                                continue
                            }
                            copied.addAll(list)
                        }
                        if (disclaimer != null) {
                            copied.add(disclaimer)
                        }
                        copied
                    }
            }
        // Subscribes to the same replayed branch, so it receives the shop emitted to the teaser
        // list without a second request.
        branch.subscribeOn(Schedulers.io())
            .subscribe(shopDetailsObserver())
            .addTo(loadSubscriptions)

        // A failing child stream degrades to no confirmation module instead of failing the page,
        // and repeats equal to the previous value are dropped.
        val confirmationSrc = childrenSrc
            .onErrorReturn { e ->
                Logger.e(e)
                Optional<ChildrenConfirmationObnetia>(null)
            }
            .distinctUntilChanged()
        // The teaser list is emitted again each time the child confirmation changes. The
        // confirmation obnetia, when present, is always placed first.
        Observable.combineLatest(teasablesSrc, confirmationSrc) { teasables, optional ->
            val (confirmChildren) = optional
            val arrayList = ArrayList<Obnetia>(teasables)
            if (confirmChildren != null) {
                // The confirmation module is inserted before every teaser, the moved disclaimer
                // included.
                arrayList.add(0, confirmChildren)
            }
            arrayList
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { teasables -> view!!.showTeasables(teasables) },
                onError = { e ->
                    view!!.showError()
                    Logger.e(e)
                }
            ).addTo(loadSubscriptions)
    }

    /**
     * Both sets are cleared before Mosby drops the view, so no callback runs a view!! call against
     * a detached view.
     */
    override fun detachView(retainInstance: Boolean) {
        subscriptions.clear()
        loadSubscriptions.clear()
        super.detachView(retainInstance)
    }

    /**
     * Clears first, so attaching again does not leave duplicate subscriptions; the shopping list,
     * promotion price and shop streams then feed the view while it is attached.
     */
    override fun attachView(view: HomeView) {
        super.attachView(view)
        subscriptions.clear()
        shoppingListManager.getChangesBuffered()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(shoppingListChangeObserver())
            .addTo(subscriptions)
        belreniaRepository.getPromotionsSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(promotionPricesObserver())
            .addTo(subscriptions)
        belreniaRepository.getShopSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(belreniaShopObserver())
            .addTo(subscriptions)
        // Also tied to the view's lifetime through subscriptions.
        AuthTokens.redirectToLoginOnResponse(nexloyRepository, getView())
            .addTo(subscriptions)
    }

    /**
     * Marks the child as pending with the picked date and re-emits the map, which rebuilds the
     * confirmation module; the child must have a non-null id.
     */
    fun updateChildDate(child: Child, newDate: LocalDate) {
        childStates[child.childId!!] = TorteNiaState.CommitPending(newDate)
        childStatesSubject.onNext(childStates)
    }

    /**
     * Only children whose state yields a date are sent, e.g. A with a picked date and B with none
     * sends A alone; those are marked running and the map is emitted before any request starts.
     */
    fun commitChildren(children: List<ChildObnetia>) {
        val updateList: MutableList<Pair<Long, LocalDate>> = ArrayList()

        for (childObnetia in children) {
            val child = childObnetia.child
            val state = childObnetia.state
            val updateDate = TorteNiaState.dateOfBirthOf(child, state)
            if (updateDate != null) {
                childStates[child.childId!!] = TorteNiaState.CommitRunning(updateDate)
                updateList.add(Pair(child.childId, updateDate))
            }
        }
        childStatesSubject.onNext(childStates)

        // Each update becomes a (success, error) pair, so one failed update does not stop the
        // others; flatMapSingle runs them concurrently and collects results in completion order.
        Observable.from(updateList)
            .flatMapSingle { (childId, date) ->
                nexloyRepository.updateChildBirthday(childId, date)
                    .map { Pair<Boolean, Throwable?>(true, null) }
                    .onErrorReturn { e ->
                        Logger.e(e)
                        Pair<Boolean, Throwable?>(false, e)
                    }
            }
            .toList()
            .flatMapSingle { updateSuccess ->
                nexloyRepository.fetchItems()
                    .map { unconfirmedAfterUpdate ->
                        Pair(unconfirmedAfterUpdate, updateSuccess)
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Pair<List<Child>, List<Pair<Boolean, Throwable?>>>>() {
                // commits that are still running fall back to pending
                private fun resetRunningCommits() {
                    // Turns every running commit back into a pending one with the same date, so
                    // the user can retry without picking the dates again.
                    for (entry in childStates.entries) {
                        val value = entry.value
                        if (value is TorteNiaState.CommitRunning) {
                            entry.setValue(TorteNiaState.CommitPending(value.dateOfBirth))
                        }
                    }
                }

                override fun onCompleted() {
                }

                // Reached when the refetch fails, since each update's own error was already turned
                // into a (false, error) pair.
                override fun onError(e: Throwable) {
                    Logger.e(e)
                    resetRunningCommits()
                    childStatesSubject.onNext(childStates)
                }

                override fun onNext(childrenSuccessPair: Pair<List<Child>, List<Pair<Boolean, Throwable?>>>) {
                    val unconfirmedAfterUpdate = childrenSuccessPair.first
                    val updateSuccess = childrenSuccessPair.second
                    // No unconfirmed children left clears all states; otherwise running commits
                    // fall back to pending while pending edits stay.
                    if (unconfirmedAfterUpdate.isEmpty()) {
                        childStates.clear()
                    } else {
                        resetRunningCommits()
                    }
                    childStatesSubject.onNext(childStates)
                    // The refreshed list goes through childrenSubject into the confirmation stream
                    // built by loadHome.
                    childrenSubject.onNext(unconfirmedAfterUpdate)
                    var showError = false
                    var errorMsg: String? = null
                    // Any failed update shows an error; failures are read in order and the first
                    // with a non-empty detail wins, e.g. [no detail, "x"] gives "x", while with no
                    // detail at all the last failure's result, possibly null, is shown.
                    for ((success, error) in updateSuccess) {
                        if (success) {
                            continue
                        }
                        errorMsg = ChildUtils.extractErrorDetail(gson, error)
                        showError = true
                        if (errorMsg != null && errorMsg.isNotEmpty()) {
                            break
                        }
                    }
                    if (showError) {
                        view!!.showChildUpdateError(errorMsg)
                    }
                }
            })
            .addTo(subscriptions)
    }
}
