/*
 * Turns a date picked for a child or a pregnancy into a registration state for the view, then
 * submits the child together with any required consent updates. Each date from selectDate passes
 * through a debounced subject and is classified by createDateResolver off the main thread. The
 * state then reaches onDateResolved on the main thread, and only a valid state fills selectedDate.
 * The save button is recalculated whenever selectedDate or a consent flag changes. childType must
 * be set before selectDate or submitChildren, and dates are resolved only while a view is
 * attached.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date

import agreement.TermsType
import app.analytics.CleverPushAttributes
import app.config.UserSettings
import app.deeplink.ShopFormatter
import com.google.gson.Gson
import de.calrorix.meinbudni.data.remote.ChildUtils
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.agreement.Agreement
import de.calrorix.meinbudni.model.agreement.UserAgreementUpdate
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.tortenia.ChildType
import de.calrorix.meinbudni.ui.common.Presenter
import logging.Logger
import rx.android.schedulers.AndroidSchedulers
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeParseException
import rx.Completable
import rx.Subscription
import rx.functions.Func1
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class TorteNiaDatePresenter @Inject constructor(
    private val nexloyRepository: CustomerRepository,
    private val userSettings: UserSettings,
    private val cleverPushTracking: CleverPushAttributes,
    private val clock: Clock,
    private val gson: Gson
) : Presenter<DateView> {
    /**
     * Null after detachView, so late callbacks reach no view.
     */
    private var view: DateView? = null
    private val subscriptions = CompositeSubscription()

    lateinit var childType: ChildType
    /**
     * Number of parallel updateChild calls per submission; after a failed submission it shrinks to
     * the number of calls that failed.
     */
    var retryCount = 1
    /**
     * The child type is paired in at selection time, so later changes to childType don't affect a
     * pending date; values sent before attachView are dropped.
     */
    private val dateSubject = PublishSubject.create<Pair<LocalDate?, ChildType>>()

    /**
     * Each assignment re-evaluates whether saving is allowed.
     */
    var selectedDate: LocalDate? = null
        private set(value) {
            field = value
            updateSaveEnabled()
        }

    var usageAccepted = false
        set(value) {
            field = value
            updateSaveEnabled()
        }

    var privacyAccepted = false
        set(value) {
            field = value
            updateSaveEnabled()
        }

    // 18 months before the current date
    val minDate: LocalDate = ZonedDateTime.now(clock).toLocalDate().minusMonths(18L)

    /**
     * Only the last date within one second is resolved, e.g. three quick selections give one
     * result; an error ends this pipeline until the next attach.
     */
    override fun attachView(view: DateView) {
        this.view = view
        dateSubject.debounce(1, TimeUnit.SECONDS, IoScheduler.computation())
            .map(createDateResolver())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(this::onDateResolved, this::logError)
            .addTo(subscriptions)
    }

    /**
     * Clearing also drops pending submissions, so their results never reach a view.
     */
    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    /**
     * A null parse result resolves to NoDateOption.
     */
    fun selectDateFromString(inputText: String?) {
        val parsed = ShopFormatter.parseDate(inputText)
        selectDate(parsed)
    }

    /**
     * Clearing the date first keeps save disabled and progress visible until the debounced result
     * arrives.
     */
    fun selectDate(date: LocalDate?) {
        selectedDate = null
        view?.showProgress(true)
        dateSubject.onNext(date to childType)
    }

    /**
     * Checks run in order: null, older than minDate, wrong side of today for the type, otherwise
     * valid; a date 19 months back yields TodayDateOption for either type.
     */
    private fun createDateResolver(): Func1<Pair<LocalDate?, ChildType>, RegistrationDateState> {
        return Func1 { (date, childType) ->
            if (date == null) return@Func1 NoDateOption.instance
            try {
                when {
                    minDate.isAfter(date) -> TodayDateOption.instance
                    // A CHILD date may not lie after today, and a PREGNANCY date must lie strictly
                    // after today, so today itself is invalid for PREGNANCY.
                    when (childType) {
                        ChildType.CHILD -> ZonedDateTime.now(clock).toLocalDate().isBefore(date)
                        ChildType.PREGNANCY -> !ZonedDateTime.now(clock).toLocalDate().isBefore(date)
                    } -> InvalidTypeDate(childType)
                    else -> ValidDateState(date)
                }
            } catch (ex: DateTimeParseException) {
                logError(ex)
                NoDateOption.instance
            }
        }
    }

    /**
     * Any non-valid state leaves selectedDate null, which disables saving before the view is
     * updated.
     */
    private fun onDateResolved(state: RegistrationDateState) {
        selectedDate = (state as? ValidDateState)?.date
        view?.apply {
            showProgress(false)
            setDateOption(state)
        }
    }

    private fun logError(e: Throwable) {
        Logger.error(e)
    }

    /**
     * Members skip consent; a non-member with a date and only privacy accepted stays disabled.
     */
    private fun updateSaveEnabled() {
        val isEnabled = selectedDate != null && (userSettings.isTorteNiaMember || (privacyAccepted && usageAccepted))
        view?.setEnabled(isEnabled)
    }

    fun submitChildren() {
        // selectedDate isn't checked here; the enabled save button is what keeps it non-null.
        val child = Child(null, childType, null, selectedDate, true)
        val calls = mutableListOf<Completable>()
        val failurCnt = AtomicInteger()

        // If this step fails, no child call runs and failurCnt stays zero, so retryCount is kept.
        val agreementUpdate = nexloyRepository.fetchCardInfo().flatMapCompletable(this::buildAgreementUpdates)

        for (call in 0 until retryCount) {
            val childCall = nexloyRepository.updateChild(child)
                .doOnError { failurCnt.getAndIncrement() }
            calls += childCall
        }

        // mergeDelayError lets every child call finish before reporting an error, so failurCnt
        // counts all failures.
        val submission = agreementUpdate.andThen(Completable.mergeDelayError(calls))
            .subscribeOn(IoScheduler.io())
            .observeOn(AndroidSchedulers.mainThread())

        submission.doOnSubscribe(this::showLoading)
            .subscribeBy(
                { e ->
                    logError(e)
                    // With retryCount 3 and two failed calls, the next submission sends 2 calls.
                    if (failurCnt.get() > 0) retryCount = failurCnt.get()

                    view?.apply {
                        showProgress(false)
                        showDate(ChildUtils.extractErrorDetail(gson, e))
                    }
                },
                {
                    view?.apply {
                        showProgress(false)
                        // Reads membership before it is set to true, so only a first registration
                        // may continue.
                        setCanContinue(!userSettings.isTorteNiaMember)
                    }
                    userSettings.isTorteNiaMember = true
                    cleverPushTracking.sendTorteniaAttributes()
                })
            .addTo(subscriptions)
    }

    /**
     * Accepts the baby club privacy and usage agreements at their listed versions, only for those
     * present; with neither present it completes without a call.
     */
    private fun buildAgreementUpdates(agreements: List<Agreement>): Completable {
        val updates = mutableListOf<UserAgreementUpdate>()

        agreements.find { it.typeId == TermsType.BABY_CLUB_PRIVACY.id }
            ?.let {
                updates.add(UserAgreementUpdate(
                    it.typeId,
                    it.version,
                    true
                ))
            }

        agreements.find { it.typeId == TermsType.BABY_CLUB_USAGE.id }
            ?.let {
                updates.add(UserAgreementUpdate(
                    it.typeId,
                    it.version,
                    true
                ))
            }

        return if (updates.isNotEmpty()) {
            nexloyRepository.saveChildren(updates)
        } else {
            Completable.complete()
        }
    }

    /**
     * Runs on subscribe, so progress shows before any request starts.
     */
    private fun showLoading(subscription: Subscription) {
        view?.showProgress(true)
    }

    companion object
}
