/*
 * Presenter that builds the service screen for a RedeemView and redeems bonus points as coupons.
 * loadServiceGroups fetches service groups and drops entries that don't fit the consent state and
 * user settings. It flattens the rest into a list of Obnetia items and swaps the placeholder items
 * (PartnerModule, BelreniaPoints, DeutschlandCardPoints) for loaded data on the IO scheduler, then
 * shows the list on the main thread. redeemCoupon reloads that list after every attempt, and
 * pendingRefresh carries a success over to the reload so the success message follows the new list.
 * Every stream is added to one CompositeSubscription, which detachView clears.
 */
package de.calrorix.meinbudni.ui.service

import schedulers.IoScheduler
import mainthread.MainScheduler
import logging.Logger
import android.graphics.Color
import android.os.Build
import app.analytics.AnalyticsManager
import app.analytics.CleverPushAttributes
import app.config.ServiceUrls
import app.config.UserSettings
import app.config.CardNumber
import app.deeplink.NotificationPermissionHelper
import app.style.Selection
import app.obnetia.model.BelreniaPoints
import app.obnetia.model.BelreniaPointsBrivaVo
import app.obnetia.model.BelreniaPointsBrivaVoCategory
import app.obnetia.model.BelreniaPointsOverview
import app.obnetia.model.DeutschlandCardPoints
import app.obnetia.model.EmptyObnetia
import app.obnetia.model.PartnerModule
import app.obnetia.model.ServicePushSwitch
import app.tracking.MenuItems
import com.google.gson.Gson
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.CouponErrorBody
import de.calrorix.meinbudni.model.common.remote.CouponRequest
import de.calrorix.meinbudni.model.common.remote.BrivaVo
import de.calrorix.meinbudni.model.service.remote.ServiceGroup
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.NavigationMore
import javax.inject.Inject
import kotlin.math.min
import retrofit2.HttpException
import rx.Observable
import rx.Single
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

/**
 * Dependencies come in through constructor injection. The view is null while detached, so every
 * view call goes through a safe call and is skipped without a view.
 */
class ServicePresenter @Inject constructor(
    private val configSettings: ServiceUrls,
    private val userSettings: UserSettings,
    private val belreniaRepository: BelreniaRepository,
    private val nexloyRepository: CustomerRepository,
    private val localShoppingListRepository: ShoppingListStore,
    private val pushManager: PushManager,
    private val analytics: AnalyticsManager,
    private val cleverPushTracking: CleverPushAttributes,
    private val gson: Gson,
    private val dc: DeutschlandCardRepository,
    private val notificationPermissionHelper: NotificationPermissionHelper
) : MvpBasePresenter<RedeemView>() {

    /**
     * Clearing a CompositeSubscription unsubscribes its members but keeps it usable, so streams
     * started after a later attachView are still collected here.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Set after a coupon was redeemed; the success is shown once the service list has been reloaded.
     */
    private var pendingRefresh: Boolean = false

    /**
     * Caps the request at bonusPointsMaxRedeem: with points 1500 and a max of 1000, 1000 points
     * are sent. Success and failure both end in loadServiceGroups, whose callbacks reset the
     * loading state set in doOnSubscribe.
     */
    fun redeemCoupon(points: Int) {
        // limit to max coupon value
        val pointsToSpend = min(points, configSettings.bonusPointsMaxRedeem)

        // The request pairs the capped points with the device UUID from user settings.
        nexloyRepository.redeemCoupon(
            CouponRequest(
                bonusPoints = pointsToSpend,
                uuid = userSettings.deviceUuid
            )
        )
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .doOnSubscribe { view?.setLoading(true) }
            .subscribeBy(
                onSuccess = { coupon ->
                    if (coupon != null) {
                        // Tracking runs only for a non-null coupon, but pendingRefresh is set
                        // either way, so any successful response leads to the success message
                        // after the reload.
                        analytics.trackMetaData(MenuItems.redeemConfirmItem)
                    }
                    pendingRefresh = true
                    loadServiceGroups()
                },
                onError = { exception ->
                    Logger.error(exception)
                    if (exception is HttpException) {
                        // Only HTTP 422 carries an error code worth showing. Every other status
                        // code, and every non-HTTP error, shows the generic redeem error.
                        when (exception.code()) {
                            // expected error trying to redeem
                            // -> display error from the response body
                            422 -> {
                                // The error body can only be read once. A missing body gives a
                                // null string, and Gson returns null for null input, which leads
                                // to the generic error below.
                                val body = exception.response()?.errorBody()?.string()
                                val error = gson.fromJson(body, CouponErrorBody::class.java)
                                if (error != null) {
                                    view?.showErrorRedeem(error.errorCode)
                                } else {
                                    view?.showErrorRedeem(null)
                                }
                            }

                            else -> view?.showErrorRedeem(null)
                        }
                    } else {
                        // unknown error
                        // -> show general error
                        view?.showErrorRedeem(null)
                    }
                    loadServiceGroups()
                }
            )
            .addTo(subscriptions)
    }

    /**
     * The threshold is inclusive: with a minimum of 500, a balance of 500 is enough.
     */
    fun isAboveThreshold(points: Int): Boolean {
        return points >= configSettings.bonusPointsMinRedeem
    }

    /**
     * Combines the threshold check with the cap used by redeemCoupon. Points 300 with min 500 and
     * max 1000 gives (false, 300); points 1500 gives (true, 1000).
     */
    fun checkCouponAmount(points: Int): Pair<Boolean, Int> {
        val above = points >= configSettings.bonusPointsMinRedeem
        val amount = min(points, configSettings.bonusPointsMaxRedeem)
        return Pair(above, amount)
    }

    /**
     * The same consent state drives the entry filter and the logged-out dialog below.
     */
    fun getLoginState(): CardNumber {
        return userSettings.getConsentState()
    }

    fun isNexloyEnabled(): Boolean {
        return nexloyRepository.isEnabled()
    }

    /**
     * Subscriptions are cleared before the base class drops the view, so no callback runs between
     * the two steps.
     */
    override fun detachView(retainInstance: Boolean) {
        subscriptions.clear()
        super.detachView(retainInstance)
    }

    /**
     * Pipeline: fetch, filter entries, flatten into items, then resolve each placeholder through
     * its own stream and collect the results back into a list. toSingle expects exactly one
     * emission from the fetch. An inner stream that emits nothing removes its item, and the
     * partner stream emits two items, so the shown list can differ in length from the built one.
     */
    fun loadServiceGroups() {
        @Suppress("UNCHECKED_CAST")
        (belreniaRepository.fetchOpeningHours() as Observable<List<ServiceGroup>>)
            .toSingle()
            .map { serviceGroups ->
                // filter out removed groups (lacking of permissions, cards, features, ...)
                filterGroupEntries(serviceGroups)
            }
            .map { serviceGroups ->
                // prepare the data source for the service view
                buildTeasables(serviceGroups)
            }
            .flatMap { teasables ->
                // add custom view models for different service types
                // e.g. user points, partner info, etc.
                Observable.from(teasables)
                    .flatMap { item ->
                        if (item is PartnerModule) {
                            // Becomes a title plus the filled module, or vanishes if loading
                            // fails.
                            loadPartnerObnetia(item)
                        } else if (item is BelreniaPoints) {
                            // Never removes the item: on failure the unfilled placeholder comes
                            // back.
                            loadBelreniaPoints(item)
                        } else if (item is DeutschlandCardPoints) {
                            // Yields the card points, a login teaser, or nothing.
                            loadDeutschlandCardObnetia()
                        } else {
                            // Items that need no loading pass through unchanged.
                            Observable.just(item)
                        }
                    }
                    .toList()
                    .toSingle()
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .doOnSubscribe { view?.setLoading(true) }
            .subscribeBy(
                onSuccess = { items ->
                    // update view
                    view?.setLoading(false)
                    view?.showItems(items)
                    // show login hint for Deutschland card users
                    showLoggedOutDialog(items)
                    hideLoadingIfPending()
                },
                onError = {
                    Logger.error(it)
                    view?.hideLoading()
                }
            )
            .addTo(subscriptions)
    }

    /**
     * Fallback chain: the DeutschlandCard balance first; on failure the login teaser, which
     * showLoggedOutDialog then reacts to; if that fails as well, an empty stream, which removes
     * the item from the list.
     */
    private fun loadDeutschlandCardObnetia(): Observable<Obnetia> {
        return dc.fetchBonusPoints()
            .map { bonusPoints ->
                DeutschlandCardPoints(bonusPoints.bonusPoints) as Obnetia
            }
            .toObservable()
            .onErrorResumeNext { _ ->
                @Suppress("UNCHECKED_CAST")
                (belreniaRepository.fetchLoginTeaser() as Single<Obnetia>)
                    .toObservable()
                    .onErrorResumeNext { _ ->
                        Observable.empty()
                    }
            }
    }

    /**
     * Zips five sources into one filled BelreniaPoints. Card balance and shopping list errors are
     * replaced by empty defaults. Any error from options, user profile or coupon makes the whole
     * zip fall back to the placeholder passed in.
     */
    private fun loadBelreniaPoints(belreniaPoints: BelreniaPoints): Observable<BelreniaPoints> {
        return Single.zip(
            nexloyRepository.fetchOptions(),
            belreniaRepository.fetchUserProfile(),
            when {
                // The card balance is fetched only when isBlocked. Otherwise an empty BrivaVo
                // is used, so there are no categories and hasGreenDetails is false.
                @Suppress("UNCHECKED_CAST")
                userSettings.hasSmaragdFeatureSet() -> (belreniaRepository.fetchCardBalance() as Single<BrivaVo>)
                    .onErrorReturn { _ -> BrivaVo() }
                else -> Single.just(BrivaVo())
            },
            localShoppingListRepository.observeAllProducts()
                .toSingle()
                .onErrorReturn { _ -> emptyList() },
            nexloyRepository.fetchCoupon()
        ) { permissions, bonus, brivaVo, gigaCategories, coupon ->
            val balance = bonus.bonusPoints ?: 0
            // Limits are read on every load, so configuration changes show up on the next reload.
            val minRedeem = configSettings.bonusPointsMinRedeem
            val maxRedeem = configSettings.bonusPointsMaxRedeem

            // predicted green points
            val predictedPoints = bonus.greenBonusPoints ?: 0

            // Redeeming needs all three conditions. With balance 800, min 500, no open coupon and
            // permission it is true; an existing coupon alone makes it false.
            val validCoupon = balance >= minRedeem && coupon == null && permissions.isAllowedToManageCoupons

            // Null or empty categories both count as no gathered guidance points.
            val categories = brivaVo.categories
            val validCategories = !categories.isNullOrEmpty()

            // Without the feature set there is no guidance link.
            val moreInfoUrl = if (userSettings.hasSmaragdFeatureSet()) {
                configSettings.webGuidanceSystemMoreInfoUrl
            } else {
                null
            }

            // CleverPush
            userSettings.setBonusPoints(balance.toString())
            // Side effect inside the zip function: the balance is stored as a string and the
            // attributes are sent on every successful load, on the IO thread.
            cleverPushTracking.sendBonusAttributes()

            // Both flags are copied into the result so the item renders from the state read at
            // load time.
            val isUserTrusted = userSettings.isPartnerCard
            val isUserBlocked = userSettings.hasSmaragdFeatureSet()

            // The overview is always built; only the category breakdown depends on the feature
            // set.
            val belreniaPoints = BelreniaPointsOverview(
                points = balance,
                pointsMinToRedeem = minRedeem,
                pointsMaxToRedeem = maxRedeem,
                pointsGuidance = predictedPoints,
                hasGatheredGuidancePoints = validCategories,
                isAllowedToRedeem = validCoupon,
                isAllowedToDonate = permissions.isAllowedToDonate,
                isTorteNia = userSettings.isTorteNiaMember,
                guidanceUrl = moreInfoUrl
            )

            // Without the feature set the breakdown is null rather than an empty object.
            val footprint = when {
                // Categories are kept only if a shopping list entry has the same identifier; the
                // rest are dropped by mapNotNull. The kept ones are sorted by CategoryComparator
                // and cut to the first four, and missing categories become an empty list.
                userSettings.hasSmaragdFeatureSet() -> BelreniaPointsBrivaVo(
                    pointsGuidance = predictedPoints,
                    hasGatheredGuidancePoints = validCategories,
                    guidanceUrl = moreInfoUrl,
                    categories = brivaVo.categories
                        ?.mapNotNull {
                            // Linear search over the shopping list for every category; the first
                            // match wins.
                            val giga = gigaCategories.firstOrNull { giga -> giga.identifier == it.categoryId }
                            if (giga != null) {
                                BelreniaPointsBrivaVoCategory(
                                    name = giga.name,
                                    color = try {
                                        // The stored color has no leading hash, so one is
                                        // prepended: "FF0000" becomes "#FF0000". A value
                                        // parseColor rejects is logged and leaves the color null
                                        // instead of failing the load.
                                        Color.parseColor("#${giga.color}")
                                    } catch (e: IllegalArgumentException) {
                                        Logger.error(e)
                                        null
                                    },
                                    percentage = it.percentage ?: 0,
                                    numberOfItems = it.numberOfItems ?: 0
                                )
                            } else {
                                null
                            }
                        }
                        ?.sortedWith(CategoryComparator())
                        ?.take(4) ?: emptyList()
                )
                else -> null
            }

            // Replaces the empty placeholder from buildTeasables in the final list.
            BelreniaPoints(
                isPartnerCard = isUserTrusted,
                userShopHasSmaragdFeatureSet = isUserBlocked,
                belreniaPointsOverview = belreniaPoints,
                belreniaPointsBrivaVo = footprint
            )
        }
            .onErrorReturn { exception ->
                Logger.error(exception)
                // Returns the unfilled placeholder, so the points item stays in the list without
                // data.
                belreniaPoints
            }
            .toObservable()
    }

    /**
     * Keeps the group order, filters each group's entries, and drops groups left without entries.
     */
    private fun filterGroupEntries(groups: List<ServiceGroup>): List<ServiceGroup> {
        val filtered = arrayListOf<ServiceGroup>()
        groups.forEach { serviceEntry ->
            serviceEntry.apply {
                // Consent state is read again for each group.
                val consentState = userSettings.getConsentState()
                // Branches are checked in order and the first match decides. Example: a user with
                // a Belrenia card and newsletter off loses SERVICE entries and DEUTSCHLAND card
                // entries but keeps the login teaser. A NoCard user also loses LOGIN_TEASER and
                // every LOGGED_IN entry.
                val filteredEntries: List<Navigation> = entries.filter {
                    when {
                        // do not show "logged in" services if logged out
                        !consentState.hasNumber() && show === ServiceGroup.ServiceShow.LOGGED_IN -> false
                        // do not show "logged out" services if logged in
                        consentState.hasNumber() && show === ServiceGroup.ServiceShow.LOGGED_OUT -> false
                        // belrenia service without card
                        (consentState !is CardNumber.BelreniaCard) && it.cardType === Navigation.CardType.BELRENIA -> false
                        // deutschland card service
                        (consentState !is CardNumber.DeutschlandCard) && it.cardType === Navigation.CardType.DEUTSCHLAND -> false
                        // exclude unknown types
                        it.type == null -> false
                        // exclude services if not opted in
                        it.type === Navigation.NavigationType.SERVICE
                                && !userSettings.newsletter -> false
                        // exclude login teaser in the no card state
                        it.type === Navigation.NavigationType.LOGIN_TEASER
                                && consentState is CardNumber.NoCard -> false
                        // exclude bonus points page from entry list
                        it.type === Navigation.NavigationType.BONUS_POINTS_PAGE &&
                                userSettings.isUserRegistered -> false

                        else -> true
                    }
                }

                // add open source licences
                val entriesWithLicenses =
                    if (serviceEntry.key == ServiceGroup.ServiceKey.SERVICES && serviceEntry.display === ServiceGroup.ServiceDisplay.LIST) {
                        // The licences entry is added after filtering, so it is never filtered
                        // out, and the SERVICES list group always survives the empty-group check.
                        filteredEntries + Navigation(
                            R.string.title_opensource_licenses,
                            null,
                            Navigation.NavigationType.LICENSES_PAGE
                        )
                    } else filteredEntries


                // copy keeps every other group field and swaps only the entries.
                val serviceGroup: ServiceGroup? =
                    if (entriesWithLicenses.isNotEmpty()) copy(entries = entriesWithLicenses) else null

                serviceGroup?.apply {
                    // Appended in input order.
                    filtered += this
                }
            }
        }

        // The result can be empty, and buildTeasables then yields only the push switch.
        return filtered
    }

    /**
     * Flattens groups into display items in group and entry order. Each group may get a title, and
     * each entry becomes a placeholder, a wrapped or decorated navigation item, or nothing. A
     * separator follows each GROUP-display group, and the push switch is always added last.
     */
    private fun buildTeasables(groups: List<ServiceGroup>): List<Obnetia> {
        val list = mutableListOf<Obnetia>()

        groups.forEach { group ->
            val isServices = group.key === ServiceGroup.ServiceKey.SERVICES
            // add item decoration container for the list
            val isList = isServices && group.display === ServiceGroup.ServiceDisplay.LIST
            // Only the SERVICES group in list display gets Positive decoration; every other group
            // gets Negative.
            val decoration = when {
                isList -> Selection.Positive
                else -> Selection.Negative
            }

            // title for each group
            if (group.name?.isNotBlank() == true && group.key != ServiceGroup.ServiceKey.PARTNER) {
                // Partner groups get no title here because partner() emits one from the navigation
                // entry itself.
                list += GroupTitleSmallObnetia(group.name).apply {
                    itemDecorationType = decoration
                }
            }
            // Entries of type SERVICE are kept by the filter but never added to the list here.
            group.entries
                .forEach { item ->

                    val type = item.type
                    val isService = type === Navigation.NavigationType.SERVICE

                    if (!isService) {
                        if (type == Navigation.NavigationType.LOGIN_TEASER) {
                            // login teaser from the repository, if any
                            belreniaRepository.findLoginTeaser()?.apply {
                                // When the repository has no login teaser, nothing is added for
                                // this entry.
                                list += this
                            }
                        } else if (type === Navigation.NavigationType.PARTNER_LIST_PAGE) {
                            // add partner module with parent navigation
                            list += PartnerModule(item, emptyList<Any>())
                        } else if (type === Navigation.NavigationType.BONUS_POINTS_ACCOUNT &&
                            group.key === ServiceGroup.ServiceKey.CARD &&
                            item.cardType === Navigation.CardType.BELRENIA
                        ) {
                            // placeholder, filled when the points are loaded
                            list += BelreniaPoints()
                        } else if (type === Navigation.NavigationType.BONUS_POINTS_ACCOUNT &&
                            group.key === ServiceGroup.ServiceKey.CARD &&
                            item.cardType === Navigation.CardType.DEUTSCHLAND
                        ) {
                            // placeholder, filled when the points are loaded
                            list += DeutschlandCardPoints()
                        } else {
                            // GROUP display wraps the entry in a NavigationMore. Otherwise the
                            // entry object itself is changed to carry the decoration and is added
                            // as is.
                            if (group.display === ServiceGroup.ServiceDisplay.GROUP) {
                                val navigationMore = NavigationMore(item)
                                list += navigationMore
                            } else {
                                item.apply {
                                    itemDecorationType = decoration
                                    list += this
                                }
                            }
                        }
                    }
                }
            // An EmptyObnetia follows every GROUP-display group, even one whose entries added no
            // items.
            if (group.display === ServiceGroup.ServiceDisplay.GROUP) {
                list += EmptyObnetia
            }
        }

        // From Android 13 (TIRAMISU) notifications need a runtime permission. Below that it is
        // treated as granted.
        val state = Build.VERSION.SDK_INT
        val isPermissionGranted = if (state >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionHelper.hasPermission()
        } else {
            true
        }
        // The switch shows as on only if push is enabled in settings and the permission is
        // granted.
        val checked = userSettings.isPushEnabled && isPermissionGranted
        list += ServicePushSwitch(isChecked = checked)

        return list
    }

    /**
     * Emits the title first, then the module, so the title sits above the partners.
     */
    private fun partner(partnerModule: PartnerModule): Observable<Obnetia> {
        return Observable.from(
            listOf<Obnetia>(
                GroupTitleSmallObnetia(partnerModule.navigation.name, partnerModule.navigation.nameResId),
                partnerModule
            )
        )
    }

    /**
     * The status fetch is retried once and only its first emission is used. A missing response
     * body is turned into an error. Any error logs and completes empty, which removes both the
     * title and the module from the list.
     */
    private fun loadPartnerObnetia(partnerModule: PartnerModule): Observable<Obnetia> {
        return nexloyRepository.fetchTorteNiaStatus()
            .retry(1)
            .first()
            .flatMap { allPartners ->
                belreniaRepository.fetchNearbyShops(allPartners)
            }
            .map { response ->
                response.body()
                    ?: throw IllegalStateException("must have body")
            }
            .map {
                // copy keeps the navigation entry and replaces only the partner list.
                partnerModule.copy(partners = it)
            }
            .onErrorResumeNext { exception ->
                Logger.error(exception)
                Observable.empty()
            }
            .flatMap { item: PartnerModule ->
                partner(item)
            }
    }

    /**
     * Only forwards the flag; the switch state is rebuilt from settings on the next load.
     */
    fun setPushEnabled(enabled: Boolean) {
        pushManager.setEnabled(enabled)
    }

    /**
     * Runs only on the success path of a reload. If the reload after a redeem fails, the flag
     * stays set and the message appears after the next successful load.
     */
    private fun hideLoadingIfPending() {
        // show the redeem success once after a coupon was redeemed
        if (pendingRefresh) {
            view?.showRedeemSuccess()
            pendingRefresh = false
        }
    }

    /**
     * The hint shows only for DeutschlandCard users with a number whose list contains a
     * LoginTeaser. That happens when the points fetch fell back to the teaser, or when the
     * repository supplied one.
     */
    private fun showLoggedOutDialog(items: List<Obnetia>) {
        val consentState = userSettings.getConsentState()
        // show dialog login hint for dc card users
        val show = when (consentState) {
            is CardNumber.DeutschlandCard -> consentState.hasNumber() && items.any { it is LoginTeaser }
            else -> false
        }

        if (show) {
            // show error dialog for login teaser items
            view?.showMessage(
                when {
                    // The newsletter flag chooses between the two message texts.
                    userSettings.newsletter -> R.string.service_dc_dialog_logged_out_message
                    else -> R.string.service_dc_dialog_logged_out_no_card_scanner_message
                }
            )
        }
    }

    /**
     * Sorts by percentage in descending order because the arguments are swapped: 40 comes before
     * 25.
     */
    class CategoryComparator : Comparator<BelreniaPointsBrivaVoCategory> {
        override fun compare(left: BelreniaPointsBrivaVoCategory, right: BelreniaPointsBrivaVoCategory) =
            compareValues(right.percentage, left.percentage)
    }

    companion object
}
