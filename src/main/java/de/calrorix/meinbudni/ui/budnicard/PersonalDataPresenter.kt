package de.calrorix.meinbudni.ui.budnicard

import app.deeplink.AuthTokens
import app.deeplink.ShopFormatter

import validators.EmailValidator

import validation.BirthdayErrorAction
import ui.common.errors.BlankStringErrorAction
import validation.CityErrorAction
import validation.EmailErrorAction
import validation.FirstNameErrorAction
import validation.HouseNumberErrorAction
import validation.LastNameErrorAction
import validation.StreetErrorAction
import validation.ZipCodeErrorAction

import schedulers.IoScheduler
import mainthread.MainScheduler
import subjects.ShoppingListChangeSubject
import logging.Logger

import app.analytics.CleverPushAttributes
import app.config.UserSettings

import com.hannesdorfmann.mosby.mvp.e_2

import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.account.remote.Address
import de.calrorix.meinbudni.model.account.remote.Email
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.model.common.remote.CoreData

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import javax.inject.Inject

import org.threeten.bp.g_2

import retrofit2.Response

import rx.Observable
import rx.functions.Action1
import rx.l_2
import rx.subscriptions.CompositeSubscription

class PersonalDataPresenter @Inject constructor(
    private val userSettings: UserSettings,
    private val nexloyRepository: CustomerRepository,
    private val cleverPushTracking: CleverPushAttributes
) : e_2<BelreniaCardFullView>() {

    companion object

    /**
     * Each assignment pushes the value and adds one more validation subscription to the composite.
     * The subscriptions pile up until the view detaches.
     */
    var birthday: g_2? = null
        set(birthday) {
            field = birthday;
            birthdaySubject.onNext(birthday);
            subscribeValidation(birthdaySubject, BirthdayErrorAction(e()));
            updateSubmitState();
        }

    val minBirthday = g_2.e0().minusYears(18)

    private val subscriptions = CompositeSubscription()

    private var address: Address? = null
    private var coreData: CoreData? = null

    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var contactEmail: String? = null
    private var street: String? = null
    private var houseNumber: String? = null
    private var zipCode: String? = null
    private var city: String? = null
    private var salutationId: String? = null

    private val firstNameSubject = ShoppingListChangeSubject.create<String>()
    private val lastNameSubject = ShoppingListChangeSubject.create<String>()
    private val streetSubject = ShoppingListChangeSubject.create<String>()
    private val houseNumberSubject = ShoppingListChangeSubject.create<String>()
    private val zipCodeSubject = ShoppingListChangeSubject.create<String>()
    private val citySubject = ShoppingListChangeSubject.create<String>()
    private val emailSubject = ShoppingListChangeSubject.create<String>()
    private val birthdaySubject = ShoppingListChangeSubject.create<g_2?>()
    private val salutationSubject = ShoppingListChangeSubject.create<String?>()

    private var initialized = false

    /**
     * Clearing the composite on detach drops every validation, session and request subscription,
     * so no callback reaches a detached view.
     */
    override fun a(z: Boolean) {
        super.a(z)
        subscriptions.b()
    }

    override fun b(attachedView: BelreniaCardFullView) {
        super.b(attachedView)
        // The session invalidation listener lives in the same composite, so it ends on detach
        // together with the rest.
        rx.lang.kotlin.e_2.a(AuthTokens.subscribeOnSessionInvalidate(nexloyRepository, e()), subscriptions)
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
        // A null value is still stored and revalidated, but nothing is pushed to the subject, so
        // no field error action fires for it.
        if (firstName != null) {
            firstNameSubject.onNext(firstName)
            subscribeValidation(firstNameSubject, FirstNameErrorAction(e()))
        }
        updateSubmitState()
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
        if (lastName != null) {
            lastNameSubject.onNext(lastName)
            subscribeValidation(lastNameSubject, LastNameErrorAction(e()))
        }
        updateSubmitState()
    }

    fun setBirthdayFromString(dateString: String?) {
        this.birthday = ShopFormatter.parseDate(dateString)
    }

    fun setSalutation(salutation: SalutationType) {
        // MR maps to "1", DIVERS maps to "27", and every other salutation maps to "2".
        val salutationId = when (salutation) {
            SalutationType.MR -> "1"
            SalutationType.DIVERS -> "27"
            else -> "2"
        }
        setSalutationId(salutationId)
    }

    fun pickBirthday(initialDate: Long): String {
        return ShopFormatter.formatDate(initialDate) { birthday = it }
    }

    fun setEmail(email: String?) {
        this.email = email
        if (email != null) {
            emailSubject.onNext(email)
            subscribeValidation(emailSubject, EmailErrorAction(e()))
        }
        updateSubmitState()
    }

    fun setStreet(street: String?) {
        this.street = street
        if (street != null) {
            streetSubject.onNext(street)
            subscribeValidation(streetSubject, StreetErrorAction(e()))
        }
        updateSubmitState()
    }

    fun setHouseNumber(houseNumber: String?) {
        this.houseNumber = houseNumber
        if (houseNumber != null) {
            houseNumberSubject.onNext(houseNumber)
            subscribeValidation(houseNumberSubject, HouseNumberErrorAction(e()))
        }
        updateSubmitState()
    }

    fun setZipCode(zipCode: String?) {
        this.zipCode = zipCode
        if (zipCode != null) {
            zipCodeSubject.onNext(zipCode)
            subscribeValidation(zipCodeSubject, ZipCodeErrorAction(e()))
        }
        updateSubmitState()
    }

    fun setCity(city: String?) {
        this.city = city
        if (city != null) {
            citySubject.onNext(city)
            subscribeValidation(citySubject, CityErrorAction(e()))
        }
        updateSubmitState()
    }

    /**
     * Every setter ends here, so any field change marks the presenter as initialized and
     * recomputes the refreshing state from a full validation that shows errors.
     */
    private fun updateSubmitState() {
        initialized = true
        if (validateInput(true)) {
            e().showProfile()
            e().setRefreshing(true)
        } else {
            e().setRefreshing(false)
        }
    }

    private fun <T> subscribeValidation(observable: Observable<T>, action: Action1<T>) {
        rx.lang.kotlin.e_2.a(
            observable
                .n(2, TimeUnit.SECONDS, IoScheduler.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(action),
            subscriptions
        )
    }

    /**
     * Fields are checked in a fixed order and only the first failing one is reported. With
     * withDisplayedErrors false, no error is shown. Limits are street 40, house number 20 and city
     * 30 characters. For example, a 41-character street fails.
     */
    private fun validateInput(withDisplayedErrors: Boolean): Boolean {
        if (firstName.isNullOrBlank()) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_FIRST_NAME, true)
            }
            return false
        }
        if (lastName.isNullOrBlank()) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_LAST_NAME, true)
            }
            return false
        }

        // A blank e-mail only passes when the validator accepts it
        if (email.isNullOrBlank() && !EmailValidator.isValid(email)) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_EMAIL, true)
            }
            return false
        }
        if (street.isNullOrBlank() || (street?.length ?: 0) > 40) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_STREET, true)
            }
            return false
        }
        if (houseNumber.isNullOrBlank() || (houseNumber?.length ?: 0) > 20) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_HOUSENUMBER, true)
            }
            return false
        }
        // Five-digit postal code, 01000 and 99999 excluded
        if (zipCode.isNullOrBlank()
            || !Pattern.matches("^(?!01000|99999)(0[1-9]\\d{3}|[1-9]\\d{4})\$", zipCode)
        ) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_ZIP_CODE, true)
            }
            return false
        }
        if (city.isNullOrBlank() || (city?.length ?: 0) > 30) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_CITY, true)
            }
            return false
        }
        if (birthday == null) {
            if (withDisplayedErrors) {
                e().showError(ErrorType.VALIDATION_BIRTHDAY_FORMAT, true)
            }
            return false
        }
        e().showProfile()
        return true
    }

    fun setSalutationId(salutationId: String?) {
        this.salutationId = salutationId
        // Unlike the text fields, a null id is pushed too, so the blank-string action sees it.
        salutationSubject.onNext(salutationId)
        subscribeValidation(salutationSubject, BlankStringErrorAction(e(), ErrorType.VALIDATION_SALUTATION))
        updateSubmitState()
    }

    fun submit() {
        // When logged out or the session is expired, no request is made and the view is left
        // unchanged.
        if (isSessionInvalid()) {
            return
        }
        // The empty state stays visible until the combined result arrives. It is hidden on error
        // or on a false result.
        e().showEmptyState()
        val updatedEmail = Email(email)
        val updateEmail = nexloyRepository.updateEmail(updatedEmail)

        // The customer id and addition are carried over from the loaded address. The addition
        // falls back to "" when no address was loaded.
        val updatedAddress = Address(
            address?.customerId,
            street,
            houseNumber,
            address?.addition ?: "",
            zipCode,
            city
        )
        val updateAddress = nexloyRepository.updateAddress(updatedAddress)

        // The core data is rebuilt from the last loaded copy, and only the names and salutation id
        // come from the edited fields. The date of birth is taken from the loaded core data, not
        // from the birthday property. If nothing was loaded yet, every copied field is null and
        // myStoreId becomes "".
        val updatedCoreData = CoreData(
            coreData?.customerId,
            coreData?.customerType,
            coreData?.salutation,
            firstName,
            lastName,
            null,
            coreData?.dateOfBirth,
            coreData?.baseStoreId,
            coreData?.myStoreId ?: "",
            coreData?.bonuspoints,
            coreData?.creationDate,
            coreData?.lastChange,
            coreData?.lastSeen,
            salutationId
        )
        val updateCoreData = nexloyRepository.updateCoreData(updatedCoreData)
        // The e-mail is only sent when it differs from the stored contact e-mail
        if (email != null && email != contactEmail) {
            // All three responses are combined into one Boolean. The e-mail is saved locally only
            // when its own response succeeded with a body. Core data is stored regardless of
            // whether the other two requests failed.
            Observable.q0(updateEmail, updateAddress, updateCoreData) { emailResponse, addressResponse, coreDataResponse ->
                val emailResult = emailResponse.isSuccessful && emailResponse.body() != null
                if (emailResult) {
                    userSettings.saveEmail(emailResponse.body()?.email)
                }
                updateCoreData(coreDataResponse)
                return@q0 emailResult && addressResponse.isSuccessful && addressResponse.body() != null && coreDataResponse.isSuccessful && coreDataResponse.body() != null
            }
        } else {
            // This is the same combination without the e-mail request. It is used when the e-mail
            // is null or equals the loaded contact e-mail.
            Observable.r0(updateAddress, updateCoreData) { addressResponse, coreDataResponse ->
                updateCoreData(coreDataResponse)
                return@r0 addressResponse.isSuccessful && addressResponse.body() != null && coreDataResponse.isSuccessful && coreDataResponse.body() != null
            }
        }
            .f0(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(createSubmitSubscriber())
            .let { rx.lang.kotlin.e_2.a(it, subscriptions) }
    }

    fun isSessionInvalid(): Boolean {
        return userSettings.isLoggedOut() || userSettings.isSessionExpired()
    }

    private fun createSubmitSubscriber(): l_2<Boolean> {
        return object : l_2<Boolean>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                Logger.instance.error(e)
                this@PersonalDataPresenter.e().hideEmptyState()
            }

            override fun onNext(success: Boolean?) {
                // A null or false result counts as failure.
                if (success == true) {
                    this@PersonalDataPresenter.e().hideProgress()
                } else {
                    this@PersonalDataPresenter.e().hideEmptyState()
                }
            }
        }
    }

    private fun updateCoreData(coreDataResponse: Response<CoreData>) {
        val body = coreDataResponse.body()
        // Settings and push attributes are updated only for a successful response with a body.
        if (coreDataResponse.isSuccessful && body != null) {
            userSettings.saveFirstName(body.firstName)
            userSettings.saveSalutation(body.salutationItem)
            cleverPushTracking.sendAllAttributes()
        }
    }

    fun loadCustomer() {
        // The button is enabled before the fetch, whatever its outcome.
        e().setButtonEnabled(true)
        val obsCustomer = rx.lang.kotlin.b_2.e(
            nexloyRepository.fetchCustomer()
                .f0(IoScheduler.io()).observeOn(MainScheduler.mainThread()),
            { customerResponse ->
                val customer = customerResponse?.body()
                if (customerResponse?.isSuccessful == true && customer != null) {
                    coreData = customer.coreData
                    setFirstName(customer.coreData?.firstName)
                    setLastName(customer.coreData?.lastName)
                    setSalutationId(customer.coreData?.salutation?.salutationId)
                    // Assigning through the property runs the birthday setter, which validates and
                    // updates the submit state like the other fields.
                    birthday = customer.coreData?.dateOfBirth
                    // contactEmail must be set before setEmail, because submit compares the two to
                    // decide whether an e-mail update is sent.
                    contactEmail = customer.contact?.email
                    setEmail(customer.contact?.email)
                    address = customer.address
                    setStreet(customer.address?.street)
                    setHouseNumber(customer.address?.houseNumber)
                    setZipCode(customer.address?.zipCode)
                    setCity(customer.address?.city)

                    e().showCustomer(customer)
                    // This is a silent validation, so loading a customer with incomplete data
                    // shows no field errors here.
                    e().setRefreshing(validateInput(false) && !isSessionInvalid())
                } else {
                    // A failed response or a missing body is reported the same way as a thrown
                    // error.
                    e().showError(ErrorType.VALIDATION_API_ERROR, false)
                }
            },
            { error ->
                Logger.instance.error(error)
                e().showError(ErrorType.VALIDATION_API_ERROR, false)
            },
            null,
            4,
            null
        )
        rx.lang.kotlin.e_2.a(obsCustomer, subscriptions)
    }
}
