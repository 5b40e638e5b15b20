/*
 * Builds the list of items a club screen shows and pushes it to the attached view, picking member
 * or non-member content from a settings flag on each start. Repository calls run on the IO
 * scheduler, and their results are merged and delivered on the main scheduler. The member path
 * keeps a live pipeline: a children stream, a per-child state map and the user's gender are
 * combined, then joined with the partner list, so any new emission rebuilds the whole list.
 * updateChildDate marks a child as busy, saves the new birth date, pushes the reloaded children
 * into that pipeline and marks the child idle again. A view must be set before start, or the
 * results reach a null view and are dropped.
 */
package app.norteria

import android.content.res.Resources
import mainthread.MainScheduler
import app.tortenia.TorteNiaPlaceholderObnetia
import app.tortenia.TorteNiaState
import app.tortenia.TorteNiaTitleObnetia
import app.tortenia.ChildObnetia
import app.galmerix.TorteNiaGifts
import app.galmerix.TorteNiaLinks
import app.galmerix.GiftItem
import app.galmerix.LoggedOutInfo
import app.config.ServiceUrls
import app.config.UserSettings
import logging.Logger
import schedulers.IoScheduler
import app.search.CategorySearchConfiguration
import rx.subjects.PublishSubject
import rx.subjects.BehaviorSubject
import babyclubmvp.TorteNiaView
import com.google.gson.Gson
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.ChildUtils
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.budnicard.Gender
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.MoreButtonObnetia
import de.calrorix.meinbudni.model.common.PartnerClusterModuleObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.CoreData
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.startpage.remote.LocalContentObnetia
import de.calrorix.meinbudni.model.startpage.remote.MyTorteNiaAd
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.Presenter
import de.calrorix.meinbudni.ui.search.SearchActivity
import de.calrorix.meinbudni.ui.search.SearchMode
import org.threeten.bp.LocalDate
import rx.Observable
import rx.Single
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class TorteNiaPresenter @Inject constructor(
        private val belreniaRepository: BelreniaRepository,
        private val nexloyRepository: CustomerRepository,
        private val configSettings: ServiceUrls,
        private val userSettings: UserSettings,
        private val resources: Resources,
        private val gson: Gson
) : Presenter<TorteNiaView> {


    /**
     * The gender derived from the salutation wins over the stored gender, and FEMALE is the
     * fallback when both are null.
     */
    private fun resolveGender(data: CoreData): Gender {
        return data.salutation?.getGender()
                ?: data.gender
                ?: Gender.FEMALE
    }

    private fun buildChildItems(
            children: List<Child>,
            stateMap: Map<Long, TorteNiaState>,
            userGender: Gender
    ): List<ChildObnetia> {
        // A child with a null id is looked up under -1L, a key updateChildDate never writes, so
        // such a child shows Idle.
        return children.map { child ->
            val state = stateMap[(child.childId ?: -1L)] ?: TorteNiaState.Idle
            ChildObnetia(
                    child = child,
                    userGender = userGender,
                    isPartnerCardUser = userSettings.isPartnerCard,
                    state = state
            )
        }
    }
    /**
     * Returns the children in ascending birth-date order, sorted by ChildBirthDateComparator.
     */
    private fun loadChildren(): Single<List<Child>> {
        return nexloyRepository.fetchItems()
                .map { list -> list.sortedWith(ChildBirthDateComparator()) }
    }



    private var view: TorteNiaView? = null
    private val subscriptions = CompositeSubscription()
    /**
     * Holds the pending commit state per child id; an absent entry means Idle.
     */
    private val childStates = mutableMapOf<Long, TorteNiaState>()
    /**
     * The same mutable map instance is emitted each time, so every emission carries the map's
     * current contents rather than a snapshot.
     */
    private val childStatesSubject: BehaviorSubject<Map<Long, TorteNiaState>> = BehaviorSubject.create(childStates)
    /**
     * A PublishSubject keeps no value, so a list emitted before concat has switched to it (that
     * is, before the first fetchItems completes) is lost.
     */
    private val childrenSubject: PublishSubject<List<Child>> = PublishSubject.create()

    private fun buildGifts(isTrustedNetwork: Boolean, isLoggedIn: Boolean): TorteNiaGifts {
        return TorteNiaGifts(
                bbgift = GiftItem(
                        headline = resources.getString(R.string.baby_club_welcome_present_title),
                        description = resources.getString(R.string.baby_club_welcome_present_descr),
                        imageResId = R.drawable.img_belrenia_gift
                ),
                coupons = GiftItem(
                        headline = resources.getString(R.string.baby_club_coupon_present_title),
                        description = resources.getString(R.string.baby_club_coupon_present_descr),
                        imageResId = R.drawable.img_belrenia_coupons,
                        showAsterisk = true
                ),
                bonusPoints = GiftItem(
                        headline = resources.getString(R.string.baby_club_bonus_points_title),
                        description = resources.getString(R.string.baby_club_bonus_points_descr),
                        imageResId = R.drawable.img_belrenia_bonus_points,
                        showAsterisk = false,
                        asteriskText = resources.getString(R.string.baby_club_bonus_points_asterisk)
                ),
                isTrustedNetwork=isTrustedNetwork,
                isLoggedIn=isLoggedIn
        )
    }
    private fun buildLoggedInItems(
        children: List<ChildObnetia>,
        partners: List<Partner>
    ): List<Obnetia> {
        val items = mutableListOf<Obnetia>()
        // Member order: title, child rows, the placeholder for non-partner-card users, the bonus
        // category block, advantages, contact links, and finally the optional partner section.
        items.add(TorteNiaTitleObnetia(R.string.baby_club_title_logged_in, R.string.baby_club_title_subtitle_logged_in))
        items.addAll(children)
        if (!userSettings.isPartnerCard) {
            items.add(TorteNiaPlaceholderObnetia)
        }
        items.add(GroupTitleObnetia(resources.getString(R.string.baby_club_bonus_categories_title)))
        items.add(LocalContentObnetia(
            R.string.baby_club_bonus_categories_headline,
            R.string.baby_club_bonus_categories_description,
            R.drawable.img_baby_club_bonus,
            R.string.baby_club_bonus_points_asterisk
        ))
        // Opens the search screen without focus, preset to a single category, and labels the
        // button with nameResId.
        items.add(MoreButtonObnetia(SearchActivity.createNavigation(SearchMode.NO_FOCUS, CategorySearchConfiguration(GigaCategory(
            "06",
            resources.getString(R.string.baby_club_bonus_category),
            null,
            null
        ))).apply {
            // The button label is set on the navigation before it is wrapped in the
            // MoreButtonObnetia.
            nameResId = R.string.baby_club_bonus_categories_btn
        }))
        items.add(GroupTitleObnetia(resources.getString(R.string.baby_club_advantages_title)))
        // The partner-card flag is passed as isTrustedNetwork.
        items.add(buildGifts(isTrustedNetwork=userSettings.isPartnerCard, isLoggedIn=true))
        items.add(TorteNiaLinks(
            hotline = configSettings.serviceHotline,
            emailUrl = configSettings.serviceEmail
        ))
        // The partner section is added only when the list is non-empty, so a failed partner fetch,
        // which yields an empty list, just leaves it out.
        partners.takeIf { it.isNotEmpty() }?.let { appendPartnerSection(items, it) }
        return items
    }

    private fun buildLoggedOutItems(
        partners: List<Partner>,
        ad: MyTorteNiaAd
    ): List<Obnetia> {
        val items = mutableListOf<Obnetia>()

        // Non-member order: title, gifts, info block, the loaded ad, contact links, then the
        // optional partner section.
        items.add(TorteNiaTitleObnetia(R.string.baby_club_title_logged_out,R.string.baby_club_title_subtitle_logged_out))

        items.add(buildGifts(isTrustedNetwork=userSettings.isPartnerCard, isLoggedIn=false))

        items.add(LoggedOutInfo())

        items.add(ad)

        items.add(
            TorteNiaLinks(
                hotline = configSettings.serviceHotline,
                emailUrl = configSettings.serviceEmail
            )
        )
        partners.takeIf { it.isNotEmpty() }?.let { appendPartnerSection(items, it) }

        return items
    }

    private fun loadLoggedOutContent() {
        val partnersSingle = fetchPartners()
        // Its result is used as the MyTorteNiaAd item in the non-member list.
        val adSingle = belreniaRepository.fetchAddresses()

        // zip emits only after both sources succeed, and an ad error fails the whole list and
        // shows the error state. A partner error cannot reach onError, because fetchPartners maps
        // it to an empty list.
        subscriptions.add(
                Single.zip(partnersSingle, adSingle) { partners, ad ->
                    buildLoggedOutItems(partners, ad)
                }
                        .subscribeOn(IoScheduler.get())
                        .observeOn(MainScheduler.get())
                        .subscribeBy(
                                onSuccess = { items ->
                                    view?.showContent(items)
                                },
                                onError = { throwable ->
                                    Logger.error(throwable)
                                    view?.showErrorState()
                                }
                        )
        )
    }


    private fun fetchPartners(): Single<List<Partner>> {
        return belreniaRepository.fetchAvailability(
                configSettings.torteNiaPartnersId,
                true,
                null
        ).onErrorReturn { throwable ->
            Logger.error(throwable)
            // Logs the failure and turns it into an empty list, so the partner section is left out
            // instead of the screen failing.
            emptyList()
        }
    }

    private fun loadLoggedInContent() {
        // cache() makes the gender lookup run once, even though combineLatest may subscribe again.
        // combineLatest emits nothing until the children, the state map and the gender have each
        // emitted once. The first child list comes straight from fetchItems, without the sort that
        // loadChildren applies; later lists arrive sorted.
        val coreDataSingle = nexloyRepository.fetchAppData()
                .map { resolveGender(it) }
                .cache()
                .subscribeOn(IoScheduler.get())

        // The loaded children followed by the lists reloaded after a date change
        val state = Observable.combineLatest(
                Observable.concat(
                        nexloyRepository.fetchItems().toObservable(),
                        childrenSubject
                ),
                childStatesSubject,
                coreDataSingle.toObservable(),
                ::buildChildItems
        ).subscribeOn(IoScheduler.get())

        val partnersObservable = fetchPartners().toObservable().subscribeOn(IoScheduler.get())

        // Each new child list or state change rebuilds the full item list. An error from the
        // children or gender source ends the stream and shows the error state until start is
        // called again.
        val combinedState = Observable.combineLatest(
                state,
                partnersObservable,
                ::buildLoggedInItems
        ).observeOn(MainScheduler.get())

        subscriptions.add(
                combinedState.subscribeBy(
                        onNext = { items ->
                            view?.showContent(items)
                        },
                        onError = { throwable ->
                            Logger.error(throwable)
                            view?.showErrorState()
                        }
                )
        )
    }

    /**
     * Adds the small partners heading, the partner cluster and a button that opens the partner
     * list page at partnersUrl.
     */
    private fun appendPartnerSection(items: MutableList<Obnetia>, partners: List<Partner>) {
        items.add(GroupTitleSmallObnetia(resources.getString(R.string.baby_club_partners_title)))
        items.add(PartnerClusterModuleObnetia(partners))
        items.add(MoreButtonObnetia(Navigation(
                R.string.partner_cluster_module_button,
                configSettings.partnersUrl,
                Navigation.NavigationType.PARTNER_LIST_PAGE
        )))
    }



    fun setView(view: TorteNiaView) {
        this.view = view
    }

    override fun attachView(view: TorteNiaView) {
        setView(view)
    }

    fun start() {
        // clear() unsubscribes the earlier loads but leaves the CompositeSubscription usable, so
        // calling start again does not stack duplicate pipelines.
        subscriptions.clear()
        // The membership flag is read once per start; a change only takes effect on the next
        // start.
        val isLoggedIn = userSettings.isTorteNiaMember
        view?.showLoading(isLoggedIn)
        when {
            isLoggedIn -> loadLoggedInContent()
            else -> loadLoggedOutContent()
        }
    }

    /**
     * Its subscription is not added to subscriptions, so clear() in start or detachView does not
     * stop it; its callbacks reach the view only if one is still set.
     */
    fun updateChildDate(child: Child, newDate: LocalDate) {
        // Emitting CommitRunning right away lets the pipeline redraw that child as busy before the
        // network call returns. A null id changes no state, but the update still runs.
        child.childId?.let { childStates[it] = TorteNiaState.CommitRunning(newDate) }
        childStatesSubject.onNext(childStates)

        // After the birthday is saved, the children are fetched again and sorted. The success path
        // feeds the new list into childrenSubject, then resets the child to Idle. The error path
        // resets the child to Idle as well and shows the error detail extracted with gson.
        nexloyRepository.updateChildBirthday(child.childId, newDate)
                .flatMap { loadChildren() }
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribeBy(
                        onSuccess = { children ->
                            childrenSubject.onNext(children)
                            child.childId?.let { childStates[it] = TorteNiaState.Idle }
                            childStatesSubject.onNext(childStates)
                        },
                        onError = { throwable ->
                            Logger.error(throwable)
                            child.childId?.let { childStates[it] = TorteNiaState.Idle }
                            childStatesSubject.onNext(childStates)
                            view?.showError(ChildUtils.extractErrorDetail(gson, throwable))
                        }
                )
    }




    /**
     * Drops the loading pipelines and the view, so late results land on a null view.
     */
    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    /**
     * compareValues sorts null birth dates first, then earlier dates before later ones; for
     * example, a child born in 2019 comes before one born in 2021.
     */
    class ChildBirthDateComparator : Comparator<Child> {
        override fun compare(o1: Child, o2: Child): Int {
            return compareValues(o1.dateOfBirth, o2.dateOfBirth)

        }
    }
}
