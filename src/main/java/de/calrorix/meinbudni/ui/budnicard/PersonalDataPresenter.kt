/*
 * Drives a personal-data form: it loads the customer record into local fields, validates every
 * edit, and sends the edited data back through the customer repository. Each setter stores its
 * value, pushes it into a per-field subject that is validated after a two-second debounce, and
 * then recomputes the submit state from a silent full validation. loadCustomer fills the fields
 * through those same setters. submit then rebuilds the address and core data from the last loaded
 * copies plus the edited fields, and combines the update calls with zip. All subscriptions live in
 * one composite that is cleared when the view detaches.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.deeplink.AuthTokens
import app.deeplink.ShopFormatter

import validation.FormValidation

import ui.common.errors.BirthdayValidator
import ui.common.errors.BlankStringErrorAction
import ui.common.errors.CityValidator
import ui.common.errors.EmailValidator as EmailErrorAction
import ui.common.errors.FirstNameValidator
import ui.common.errors.HouseNumberValidator
import ui.common.errors.LastNameValidator
import ui.common.errors.StreetValidator
import ui.common.errors.ZipCodeValidator

import schedulers.IoScheduler
import mainthread.MainScheduler
import rx.subjects.PublishSubject
import logging.Logger

import app.analytics.CleverPushAttributes
import app.config.UserSettings

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.account.remote.Address
import de.calrorix.meinbudni.model.account.remote.Email
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.model.common.remote.CoreData

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import javax.inject.Inject

import org.threeten.bp.LocalDate

import retrofit2.Response

import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.Subscriber
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription

/**
 * The view is reached through the nullable view property, so calls made while no view is attached
 * do nothing.
 */
class PersonalDataPresenter @Inject constructor(
    private val userSettings: UserSettings,
    private val nexloyRepository: CustomerRepository,
    private val cleverPushTracking: CleverPushAttributes
) : MvpBasePresenter<BelreniaCardFullView>() {

    companion object

    /**
     * Each assignment pushes the value; the validation subscription is made once and stays in the
     * composite until the view detaches.
     */
    var birthday: LocalDate? = null
        set(birthday) {
            field = birthday;
            birthdaySubject.onNext(birthday);
            subscribeValidation(birthdaySubject, BirthdayValidator(view));
            updateSubmitState();
        }

    /**
     * Computed once when the presenter is created: the date exactly 18 years before that day. It
     * does not move forward while the presenter lives.
     */
    val minBirthday = LocalDate.now().minusYears(18)

    private val subscriptions = CompositeSubscription()
    /**
     * Keyed by subject instance, so each field gets at most one live validation subscription. An
     * entry whose subscription was cleared on detach is replaced on the next edit.
     */
    private val validationSubscriptions = mutableMapOf<Observable<*>, Subscription>()

    /**
     * Last loaded address and core data. submit copies their untouched fields, so submitting
     * before loadCustomer succeeds sends nulls for those fields.
     */
    private var address: Address? = null
    private var coreData: CoreData? = null

    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    /**
     * E-mail as loaded from the server. submit compares against it to decide whether the e-mail
     * update is combined in.
     */
    private var contactEmail: String? = null
    private var street: String? = null
    private var houseNumber: String? = null
    private var zipCode: String? = null
    private var city: String? = null
    private var salutationId: String? = null

    private val firstNameSubject = PublishSubject.create<String>()
    private val lastNameSubject = PublishSubject.create<String>()
    private val streetSubject = PublishSubject.create<String>()
    private val houseNumberSubject = PublishSubject.create<String>()
    private val zipCodeSubject = PublishSubject.create<String>()
    private val citySubject = PublishSubject.create<String>()
    private val emailSubject = PublishSubject.create<String>()
    private val birthdaySubject = PublishSubject.create<LocalDate?>()
    private val salutationSubject = PublishSubject.create<String?>()

    /**
     * Set to true by every setter through updateSubmitState; setInitialized can reset it from
     * outside.
     */
    private var initialized = false

    override fun detachView(z: Boolean) {
        super.detachView(z)
        // clear() unsubscribes everything but keeps the composite usable, so a later attachView or
        // edit can add to it again.
        subscriptions.clear()
    }

    override fun attachView(attachedView: BelreniaCardFullView) {
        super.attachView(attachedView)
        // The returned subscription is kept in the composite so it ends with the next detachView.
        AuthTokens.redirectToLoginOnResponse(nexloyRepository, view).addTo(subscriptions)
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
        // A null value is still stored and still re-evaluates the submit state, but it reaches
        // neither the subject nor its validator. The same pattern applies to every string setter
        // below.
        if (firstName != null) {
            firstNameSubject.onNext(firstName)
            subscribeValidation(firstNameSubject, FirstNameValidator(view))
        }
        updateSubmitState()
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
        if (lastName != null) {
            lastNameSubject.onNext(lastName)
            subscribeValidation(lastNameSubject, LastNameValidator(view))
        }
        updateSubmitState()
    }

    fun setBirthdayFromString(dateString: String?) {
        // Goes through the birthday property setter, so parsing also triggers birthday validation
        // and the submit-state update.
        this.birthday = ShopFormatter.parseDate(dateString)
    }

    fun setSalutation(salutation: SalutationType) {
        // MR maps to "1", DIVERS to "27", and every other SalutationType to "2".
        val salutationId = when (salutation) {
            SalutationType.MR -> "1"
            SalutationType.DIVERS -> "27"
            else -> "2"
        }
        setSalutationId(salutationId)
    }

    fun pickBirthday(initialDate: Long): String {
        // The callback assigns through the birthday setter whenever the formatter invokes it.
        return ShopFormatter.formatEpochMillis(initialDate) { birthday = it }
    }

    fun setEmail(email: String?) {
        this.email = email
        if (email != null) {
            emailSubject.onNext(email)
            subscribeValidation(emailSubject, EmailErrorAction(view))
        }
        updateSubmitState()
    }

    fun setStreet(street: String?) {
        this.street = street
        if (street != null) {
            streetSubject.onNext(street)
            subscribeValidation(streetSubject, StreetValidator(view))
        }
        updateSubmitState()
    }

    fun setHouseNumber(houseNumber: String?) {
        this.houseNumber = houseNumber
        if (houseNumber != null) {
            houseNumberSubject.onNext(houseNumber)
            subscribeValidation(houseNumberSubject, HouseNumberValidator(view))
        }
        updateSubmitState()
    }

    fun setZipCode(zipCode: String?) {
        this.zipCode = zipCode
        if (zipCode != null) {
            zipCodeSubject.onNext(zipCode)
            subscribeValidation(zipCodeSubject, ZipCodeValidator(view))
        }
        updateSubmitState()
    }

    fun setCity(city: String?) {
        this.city = city
        if (city != null) {
            citySubject.onNext(city)
            subscribeValidation(citySubject, CityValidator(view))
        }
        updateSubmitState()
    }

    /**
     * Every setter ends here, so any field change marks the presenter as initialized and
     * recomputes the refreshing state from a full silent validation.
     */
    private fun updateSubmitState() {
        initialized = true
        // validateInput(false) shows no field errors. On success it already calls showProfile
        // itself, so the view receives showProfile twice.
        if (validateInput(false)) {
            view?.showProfile()
            view?.setRefreshing(true)
        } else {
            view?.setRefreshing(false)
        }
    }

    private fun <T> subscribeValidation(observable: Observable<T>, action: Action1<in T>) {
        // Returns early while a live subscription exists for this subject. A missing entry, or one
        // unsubscribed by detachView, falls through and subscribes anew.
        if (validationSubscriptions[observable]?.isUnsubscribed == false) return
        // With debounce, only the last value followed by two quiet seconds reaches the validator,
        // for example after typing "Ma" then "Max" quickly only "Max" is checked. The result is
        // delivered on the main thread because the action writes to the view.
        val subscription = observable
            .debounce(2, TimeUnit.SECONDS, IoScheduler.computation())
            .observeOn(MainScheduler.mainThread())
            .subscribe(action)
        subscription.addTo(subscriptions)
        validationSubscriptions[observable] = subscription
    }

    /**
     * Checks run in a fixed order and return at the first failure, so at most one error is shown
     * per call. Length limits are 40 for street, 20 for house number and 30 for city; a
     * 41-character street fails. Salutation is not checked here.
     */
    private fun validateInput(withDisplayedErrors: Boolean): Boolean {
        if (firstName.isNullOrBlank()) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_FIRST_NAME, true)
            }
            return false
        }
        if (lastName.isNullOrBlank()) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_LAST_NAME, true)
            }
            return false
        }

        // A blank e-mail, or one the validator rejects, fails
        if (email.isNullOrBlank() || !FormValidation.isEmailValid(email)) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_EMAIL, true)
            }
            return false
        }
        if (street.isNullOrBlank() || (street?.length ?: 0) > 40) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_STREET, true)
            }
            return false
        }
        if (houseNumber.isNullOrBlank() || (houseNumber?.length ?: 0) > 20) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_HOUSENUMBER, true)
            }
            return false
        }
        // Five-digit postal code, 01000 and 99999 excluded
        if (zipCode.isNullOrBlank()
            || !Pattern.matches("^(?!01000|99999)(0[1-9]\\d{3}|[1-9]\\d{4})\$", zipCode)
        ) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_ZIP_CODE, true)
            }
            return false
        }
        if (city.isNullOrBlank() || (city?.length ?: 0) > 30) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_CITY, true)
            }
            return false
        }
        if (birthday == null) {
            if (withDisplayedErrors) {
                view?.showError(ErrorType.VALIDATION_BIRTHDAY_FORMAT, true)
            }
            return false
        }
        view?.showProfile()
        return true
    }

    fun setSalutationId(salutationId: String?) {
        this.salutationId = salutationId
        // Unlike the other setters, null is also pushed, since this subject accepts nullable
        // strings.
        salutationSubject.onNext(salutationId)
        subscribeValidation(salutationSubject, BlankStringErrorAction(view, ErrorType.VALIDATION_SALUTATION))
        updateSubmitState()
    }

    fun submit() {
        // Nothing is sent, and the view is left unchanged, while logged out or with an expired
        // session.
        if (isSessionInvalid()) {
            return
        }
        view?.showEmptyState()
        val updatedEmail = Email(email)
        val updateEmail = nexloyRepository.updateEmail(updatedEmail) as Observable<Response<Email>>

        // When no address was loaded, customerId is null and addition becomes "".
        val updatedAddress = Address(
            address?.customerId,
            street,
            houseNumber,
            address?.addition ?: "",
            zipCode,
            city
        )
        val updateAddress = nexloyRepository.updateAddress(updatedAddress) as Observable<Response<*>>

        // The core data is rebuilt from the last loaded copy, and only the names, salutation id
        // and date of birth come from the edited fields. The date of birth is taken from the
        // birthday property. If nothing was loaded yet, every copied field is null and
        // myStoreId becomes "".
        val updatedCoreData = CoreData(
            coreData?.customerId,
            coreData?.customerType,
            coreData?.salutation,
            firstName,
            lastName,
            null,
            birthday,
            coreData?.baseStoreId,
            coreData?.myStoreId ?: "",
            coreData?.bonuspoints,
            coreData?.creationDate,
            coreData?.lastChange,
            coreData?.lastSeen,
            salutationId
        )
        val updateCoreData = nexloyRepository.updateCoreData(updatedCoreData) as Observable<Response<CoreData>>
        // The e-mail is only sent when it differs from the stored contact e-mail
        if (email != null && email != contactEmail) {
            // zip pairs the first response of each call, so the combined result is true only when
            // every response succeeded with a body. The e-mail is saved locally as soon as its own
            // response succeeds, even if the other calls fail.
            Observable.zip(updateEmail, updateAddress, updateCoreData) { emailResponse, addressResponse, coreDataResponse ->
                val emailResult = emailResponse.isSuccessful && emailResponse.body() != null
                if (emailResult) {
                    userSettings.saveEmail(emailResponse.body()?.email)
                }
                // Runs inside the zip function, so the core-data side effects happen before the
                // subscriber sees the combined result.
                updateCoreData(coreDataResponse)
                return@zip emailResult && addressResponse.isSuccessful && addressResponse.body() != null && coreDataResponse.isSuccessful && coreDataResponse.body() != null
            }
        } else {
            Observable.zip(updateAddress, updateCoreData) { addressResponse, coreDataResponse ->
                updateCoreData(coreDataResponse)
                return@zip addressResponse.isSuccessful && addressResponse.body() != null && coreDataResponse.isSuccessful && coreDataResponse.body() != null
            }
        }
            .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(createSubmitSubscriber())
            .addTo(subscriptions)
    }

    fun isSessionInvalid(): Boolean {
        return userSettings.isLoggedOut() || userSettings.isSessionExpired()
    }

    /**
     * Both a false result and an error end in hideEmptyState; only a true result calls
     * hideProgress. onCompleted intentionally does nothing.
     */
    private fun createSubmitSubscriber(): Subscriber<Boolean> {
        return object : Subscriber<Boolean>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                Logger.instance.error(e)
                this@PersonalDataPresenter.view?.hideEmptyState()
            }

            override fun onNext(success: Boolean?) {
                if (success == true) {
                    this@PersonalDataPresenter.view?.hideProgress()
                } else {
                    this@PersonalDataPresenter.view?.hideEmptyState()
                }
            }
        }
    }

    private fun updateCoreData(coreDataResponse: Response<CoreData>) {
        val body = coreDataResponse.body()
        // Saves the first name and salutation from the server's response body rather than the
        // local fields, then pushes all tracking attributes.
        if (coreDataResponse.isSuccessful && body != null) {
            userSettings.saveFirstName(body.firstName)
            userSettings.saveSalutation(body.salutationItem)
            cleverPushTracking.sendAllAttributes()
        }
    }

    fun loadCustomer() {
        view?.setButtonEnabled(true)
        val obsCustomer = nexloyRepository.fetchCustomer()
                .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribeBy(
            { customerResponse ->
                val customer = customerResponse?.body()
                if (customerResponse?.isSuccessful == true && customer != null) {
                    // coreData is stored before the setters run so that every copied field is
                    // available to a later submit.
                    coreData = customer.coreData
                    setFirstName(customer.coreData?.firstName)
                    setLastName(customer.coreData?.lastName)
                    setSalutationId(customer.coreData?.salutation?.getSalutationId())
                    // Assigned through the property setter, so it validates and updates the submit
                    // state like the other fields.
                    birthday = customer.coreData?.dateOfBirth
                    // contactEmail is set before setEmail so that, with no further edit, submit
                    // sees the two as equal and leaves out the e-mail update.
                    contactEmail = customer.contact?.email
                    setEmail(customer.contact?.email)
                    address = customer.address
                    setStreet(customer.address?.street)
                    setHouseNumber(customer.address?.houseNumber)
                    setZipCode(customer.address?.zipCode)
                    setCity(customer.address?.city)

                    view?.showCustomer(customer)
                    // Each setter above has already toggled refreshing. This final call sets the
                    // state that counts, and unlike updateSubmitState it also requires a valid
                    // session.
                    view?.setRefreshing(validateInput(false) && !isSessionInvalid())
                } else {
                    // Covers an unsuccessful response and a successful one without a body; the
                    // error is reported with the flag false, and no field is changed.
                    view?.showError(ErrorType.VALIDATION_API_ERROR, false)
                }
            },
            { error ->
                Logger.instance.error(error)
                view?.showError(ErrorType.VALIDATION_API_ERROR, false)
            }
        )
        // Adding the subscription to the composite means a detach before the response arrives
        // cancels it, and the callbacks never run.
        obsCustomer.addTo(subscriptions)
    }
}
