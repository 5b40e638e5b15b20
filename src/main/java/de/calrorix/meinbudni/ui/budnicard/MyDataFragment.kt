/*
 * Shows the customer's personal data as an editable form and passes every edit to a
 * PersonalDataPresenter, which loads, validates and submits the data and reports back through the
 * view callbacks. The lifecycle fixes the order: onCreate injects and tracks the page,
 * onViewCreated wires listeners and may lock the form, and onActivityCreated asks the presenter
 * for the customer, whose fields showCustomer then fills. Birthday and salutation are picked from
 * a date picker and a selection dialog rather than typed freely. Errors appear either on the
 * single field that failed or in one of two message areas, one for submitting and one for loading.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.FragmentMyDataBinding
import de.calrorix.meinbudni.model.account.remote.Customer
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import app.deeplink.normalizeBrandName
import androidx.core.widget.doAfterTextChanged
import app.deeplink.setupBackToolbarWith
import ui.extensions.addTextWatcher
import ui.extensions.bindProgressToLifecycle
import ui.extensions.setProgressVisible
import ui.extensions.TextViewUtils
import ui.extensions.syncToolbarHeight
import javax.inject.Inject
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import app.tracking.MenuItems
import app.tracking.PageCatalog
import app.ui.widgets.applyDialogFonts

/**
 * Acts as both the presenter's main view and the listener of the salutation selection dialog, so
 * dialog results and presenter callbacks meet in this one fragment.
 */
class MyDataFragment: MvpFragment<BelreniaCardFullView, PersonalDataPresenter>(),
    BelreniaCardFullView, SalutationView
{
    // -------------------- DI --------------------
    @Inject
    lateinit var analytics: AnalyticsManager




    // -------------------- Tracking --------------------
    private val subscriber: ScreenTracker = PageViewTrackerImpl(this)

    // -------------------- ViewBinding --------------------
    private val binding: FragmentMyDataBinding by viewBinding(FragmentMyDataBinding::bind)

    // ---------------- Fields ----------------
    private var salutation: SalutationType = SalutationType.UNDEFINED

    // ---------------- Helpers ----------------
    private fun disableFields() {
        // When the presenter reports an invalid session, all nine input layouts are disabled;
        // otherwise the form stays as it was inflated.
        if (presenter.isSessionInvalid()) {
            with(binding) {
                myDataFirstnameTil.isEnabled = false
                myDataLastnameTil.isEnabled = false
                myDataEmailTil.isEnabled = false
                myDataStreetTil.isEnabled = false
                myDataHousenumberTil.isEnabled = false
                myDataZipTil.isEnabled = false
                myDataCityTil.isEnabled = false
                myDataBirthdayTil.isEnabled = false
                myDataSalutationTil.isEnabled = false
            }
        }
    }

    // ---------------- UI Setup ----------------
    private fun setupButtons() {
        binding.apply {
            // Submit button
            myDataProceedBtn.setOnClickListener {

                // The presenter is asked to submit before the save action is tracked.
                presenter.submit()
                analytics.trackMetaData(MenuItems.saveItem)

            }
            myDataProceedBtn.bindProgressToLifecycle(this@MyDataFragment)

            // Retry button
            myDataProgressProceedBtn.setOnClickListener {
                // The spinner is shown again before the reload, because showCustomer and showError
                // are the calls that hide it.
                myDataProgressPb.visibility = View.VISIBLE
                presenter.loadCustomer()
            }
            myDataProgressProceedBtn.bindProgressToLifecycle(this@MyDataFragment)
        }
    }

    // Passes each change of the field's text to the given presenter setter as a nullable String;
    // the layout is handed to addTextWatcher together with the same callback.
    private fun watchTextField(textField: TextInputEditText, layout: TextInputLayout, newText: (String?) -> Unit) {
        textField.addTextWatcher(layout, newText)
        textField.doAfterTextChanged { newText(it?.toString()) }
    }

    private fun setupFieldListeners() {
        binding.apply {
            // Text fields with validation
            watchTextField(myDataFirstnameEt, myDataFirstnameTil) { presenter.setFirstName(it) }
            watchTextField(myDataLastnameEt, myDataLastnameTil) { presenter.setLastName(it) }
            watchTextField(myDataEmailEt, myDataEmailTil) { presenter.setEmail(it) }
            watchTextField(myDataStreetEt, myDataStreetTil) { presenter.setStreet(it) }
            watchTextField(myDataHousenumberEt, myDataHousenumberTil) { presenter.setHouseNumber(it) }
            watchTextField(myDataZipEt, myDataZipTil) { presenter.setZipCode(it) }
            watchTextField(myDataCityEt, myDataCityTil) { presenter.setCity(it) }

            // Birthday
            myDataBirthdayEt.addTextWatcher(myDataBirthdayTil) { presenter.setBirthdayFromString(it) }

            // The presenter parses the typed text itself, so hand-typed dates and dates set from
            // the picker both go through setBirthdayFromString.
            myDataBirthdayEt.doAfterTextChanged {
                presenter.setBirthdayFromString(it?.toString())
            }

            myDataBirthdayTil.setEndIconOnClickListener {
                // presenter.minBirthday is the latest birthday the picker offers; it becomes the
                // end of the calendar and the limit of the backward validator, so dates up to and
                // including it can be chosen.
                val minBirthdayOffsetInMillis = presenter.minBirthday
                    .atStartOfDay(ZoneOffset.UTC)
                    .toInstant()
                    .toEpochMilli()

                val birthdayOffsetInMillis = presenter.birthday
                    ?.atStartOfDay(ZoneOffset.UTC)
                    ?.toInstant()
                    ?.toEpochMilli()

                // The picker works in epoch millis at UTC midnight, so birthdays are converted
                // at UTC; a null birthday leaves no preselection and the calendar
                // opens at the latest allowed date instead.
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(birthdayOffsetInMillis)
                    .setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setEnd(minBirthdayOffsetInMillis)
                            .setOpenAt(birthdayOffsetInMillis ?: minBirthdayOffsetInMillis)
                            .setValidator(DateValidatorPointBackward.before(minBirthdayOffsetInMillis))
                            .build()
                    ).build()

                // The selected date comes back as UTC-midnight epoch millis; pickBirthday turns it
                // into display text, and writing that text into the field calls the birthday
                // watchers, so the presenter receives the date through setBirthdayFromString.
                datePicker.addOnPositiveButtonClickListener { selectedDate ->
                    myDataBirthdayEt.setText(presenter.pickBirthday(selectedDate))
                }

                // A null tag is passed, so nothing stops a second picker from being stacked on a
                // fast double tap.
                datePicker.show(childFragmentManager, null)
            }

            // Salutation is picked from a dialog, never typed
            with(myDataSalutationEt) {
                // With no key listener the field takes no typed input, so a salutation can only
                // come from the dialog.
                keyListener = null
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showSalutationDialog()
                    }
                }
                setOnClickListener {
                    showSalutationDialog()
                }
            }

            // Opens the dialog whenever the layout reports a change of its end icon.
            myDataSalutationTil.addOnEndIconChangedListener { _, _ -> showSalutationDialog() }
        }
    }

    // Returns true only when the presenter reports itself initialized, meaning there is something
    // to discard; callers use false to go ahead without asking.
    fun confirmDiscardChanges(): Boolean {
        return if (presenter.isInitialized()) {
            // The positive answer finishes the hosting activity directly, without saving.
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.attention)
                .setMessage(R.string.alert_text_unsaved_changes)
                .setPositiveButton(R.string.yes) { _, _ -> activity?.finish() }
                .setNegativeButton(R.string.no, null)
            dialog.applyDialogFonts()
            true
        } else false
    }

    private fun showSalutationDialog() {
        // The dialog reports its choice back through showSalutation, because this fragment is set
        // as its listener.
        SpecialFieldsSelectionFragment.newInstance(salutation).apply {
            setListener(this@MyDataFragment)
            show(childFragmentManager, null)
        }
    }

    // ---------------- View Overrides ----------------
    override fun showError(errorType: ErrorType) {
        // Errors reported without a source are treated as coming from a submit, so their message
        // goes to the area under the submit button.
        showError(errorType, true)
    }

    override fun showProfile() {
        binding.myDataErrorTv.visibility = View.GONE
    }

    override fun createPresenter(): PersonalDataPresenter {
        // Mosby calls this once to obtain the presenter, which comes from the application's
        // component rather than being built here.
        return BelreniaApplication.appComponent.getMyDataPresenter()
    }

    // The presenter uses this as its completion signal: the host activity receives RESULT_OK with
    // an empty Intent and is closed.
    override fun hideProgress() {
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent())
            it.finish()
        }
    }

    // Hides every error and retry view regardless of the argument; only the submit button's
    // progress indicator follows the enable flag.
    override fun setButtonEnabled(enable: Boolean) {
        binding.apply {
            myDataErrorTv.visibility = View.GONE
            myDataProceedBtn.setProgressVisible(enable)
            myDataProgressErrorTv.visibility = View.GONE
            myDataProgressProceedBtn.visibility = View.GONE
        }
    }

    // Called by the selection dialog; a null choice is stored and sent to the presenter as
    // UNDEFINED, while the field is given null text, which leaves it empty.
    override fun showSalutation(salutationType: SalutationType?) {
        salutation = salutationType ?: SalutationType.UNDEFINED
        binding.myDataSalutationEt.setText(salutationType?.getString(requireContext()))
        presenter.setSalutation(salutationType ?: SalutationType.UNDEFINED)
    }

    override fun setRefreshing(refresh: Boolean) {
        // The submit button is enabled exactly when refresh is true.
        binding.myDataProceedBtn.isEnabled = refresh
    }

    // Resets the message views, hides the spinner and disables submitting, then handles the error
    // type. For example, VALIDATION_EMAIL puts the email message on the email layout and the
    // general validation text into myDataErrorTv, while NETWORK with fromProceed false writes the
    // loading error and a retry label into the loading area.
    override fun showError(errorType: ErrorType, fromProceed: Boolean) {
        // Runs first so that messages left by an earlier error are cleared before the texts for
        // this error are written.
        setButtonEnabled(false)
        binding.myDataProgressPb.visibility = View.GONE
        TextViewUtils.setTextSafe(binding.myDataErrorTv, getString(R.string.validation_error))
        binding.myDataProceedBtn.isEnabled = false

        when (errorType) {
            ErrorType.VALIDATION_FIRST_NAME -> {
                binding.myDataFirstnameTil.error = getString(R.string.validation_first_name_mandatory)
                binding.myDataFirstnameTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_LAST_NAME -> {
                binding.myDataLastnameTil.error = getString(R.string.validation_last_name_mandatory)
                binding.myDataLastnameTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_EMAIL -> {
                binding.myDataEmailTil.error = getString(R.string.validation_email)
                binding.myDataEmailTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_STREET -> {
                binding.myDataStreetTil.error = getString(R.string.validation_street)
                binding.myDataStreetTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_HOUSENUMBER -> {
                binding.myDataHousenumberTil.error = getString(R.string.validation_house_number)
                binding.myDataHousenumberTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_ZIP_CODE -> {
                binding.myDataZipTil.error = getString(R.string.validation_zipcode)
                binding.myDataZipTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_CITY -> {
                binding.myDataCityTil.error = getString(R.string.validation_city)
                binding.myDataCityTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_BIRTHDAY -> {
                binding.myDataBirthdayTil.error = getString(R.string.validation_birthday)
                binding.myDataBirthdayTil.isErrorEnabled = true
            }
            // All three birthday errors use the same layout and only differ in message, so the
            // latest one reported is the one shown.
            ErrorType.VALIDATION_BIRTHDAY_MIN_AGE_16 -> {
                binding.myDataBirthdayTil.error = getString(R.string.login_birthday_validation_age_16)
                binding.myDataBirthdayTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_BIRTHDAY_FORMAT -> {
                binding.myDataBirthdayTil.error = getString(R.string.my_data_birthday_validation_format)
                binding.myDataBirthdayTil.isErrorEnabled = true
            }
            ErrorType.VALIDATION_API_ERROR -> {
                // fromProceed chooses the area: true writes into the submit area and relabels the
                // submit button as a retry, false writes into the loading area and its own retry
                // button.
                if (fromProceed) {
                    TextViewUtils.setTextSafe(binding.myDataErrorTv, getString(R.string.validation_login_error))
                    binding.myDataProceedBtn.setText(R.string.try_again)
                } else {
                    TextViewUtils.setTextSafe(binding.myDataProgressErrorTv, getString(R.string.loading_error))
                    TextViewUtils.setTextSafe(binding.myDataProgressProceedBtn, getString(R.string.try_again))
                }
            }
            ErrorType.NETWORK -> {
                if (fromProceed) {
                    TextViewUtils.setTextSafe(binding.myDataErrorTv, getString(R.string.loading_error))
                    binding.myDataProceedBtn.setText(R.string.try_again)
                } else {
                    TextViewUtils.setTextSafe(binding.myDataProgressErrorTv, getString(R.string.loading_error))
                    TextViewUtils.setTextSafe(binding.myDataProgressProceedBtn, getString(R.string.try_again))
                }
            }
            ErrorType.GENERAL_ERROR -> {
                if (fromProceed) {
                    TextViewUtils.setTextSafe(binding.myDataErrorTv, getString(R.string.general_error))
                    binding.myDataProceedBtn.setText(R.string.try_again)
                } else {
                    TextViewUtils.setTextSafe(binding.myDataProgressErrorTv, getString(R.string.general_error))
                    TextViewUtils.setTextSafe(binding.myDataProgressProceedBtn, getString(R.string.try_again))
                }
            }
            else -> {
                // Any error type not listed above is shown like GENERAL_ERROR.
                if (fromProceed) {
                    TextViewUtils.setTextSafe(binding.myDataErrorTv, getString(R.string.general_error))
                    binding.myDataProceedBtn.setText(R.string.try_again)
                } else {
                    TextViewUtils.setTextSafe(binding.myDataProgressErrorTv, getString(R.string.general_error))
                    TextViewUtils.setTextSafe(binding.myDataProgressProceedBtn, getString(R.string.try_again))
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the field watchers are already attached when showCustomer
        // writes the loaded values.
        presenter.loadCustomer()
    }

    // ---------------- Lifecycle Overrides ----------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen before analytics is used, which first occurs when the submit
        // button is clicked.
        BelreniaApplication.appComponent.inject(this)

        subscriber.track(PageCatalog.personalData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated here without a binding; the binding delegate binds it on first use.
        return inflater.inflate(R.layout.fragment_my_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myDataToolbar.setupBackToolbarWith(activity as AppCompatActivity)
        binding.myDataCollapsing.syncToolbarHeight(binding.myDataHeaderIv)

        // The title string goes through normalizeBrandName before it is displayed.
        binding.myDataTitleTv.text = getString(R.string.my_data_title).normalizeBrandName()


        // Listeners are attached before the fields are disabled, so a locked form still has its
        // watchers but takes no input.
        setupFieldListeners()
        setupButtons()
        disableFields()
    }

    // ---------------- Navigation ----------------
    override fun navigateTo(navigation: Navigation) {
        // Navigation is left entirely to NavigationHelper, which receives the current activity,
        // which may be null.
        NavigationHelper.navigateTo(activity, navigation)
    }

    // ---------------- Empty state / Customer Data ----------------

    override fun showEmptyState() {
        // Clears the error message and shows the submit button's progress indicator.
        binding.myDataErrorTv.visibility = View.GONE
        binding.myDataProceedBtn.setProgressVisible(true)
    }

    override fun hideEmptyState() {
        // Writes the update error text and a retry label onto the submit button and turns its
        // progress indicator off.
        TextViewUtils.setTextSafe(binding.myDataErrorTv, getString(R.string.updating_error))
        binding.myDataProceedBtn.setProgressVisible(false)
        binding.myDataProceedBtn.setText(R.string.try_again)
    }

    override fun showCustomer(customer: Customer) {
        // Resets the message views and turns off the submit button's progress indicator before the
        // fields are filled.
        setButtonEnabled(false)

        binding.myDataContentSv.visibility = View.VISIBLE
        binding.myDataProgressPb.visibility = View.GONE

        binding.myDataEmailEt.setText(customer.contact?.email)
        binding.myDataFirstnameEt.setText(customer.coreData?.firstName)
        binding.myDataLastnameEt.setText(customer.coreData?.lastName)

        // A missing core data block or salutation falls back to UNDEFINED, which is stored for the
        // dialog and shown through its own display text.
        val salutationType = customer.coreData?.salutation?.getSalutationType() ?: SalutationType.UNDEFINED
        salutation = salutationType
        binding.myDataSalutationEt.setText(salutationType.getString(requireContext()))

        // The date of birth is turned into epoch millis at midnight in the device's time zone and
        // then formatted by pickBirthday; with no date of birth the field gets null text and is
        // left empty.
        val birthdayOffset = customer.coreData?.dateOfBirth?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
        binding.myDataBirthdayEt.setText(birthdayOffset?.let { presenter.pickBirthday(it) })

        binding.myDataStreetEt.setText(customer.address?.street)
        binding.myDataHousenumberEt.setText(customer.address?.houseNumber)
        binding.myDataZipEt.setText(customer.address?.zipCode)
        binding.myDataCityEt.setText(customer.address?.city)

        // Comes after every setText above, so whatever the field watchers did while the loaded
        // values were written is followed by this reset, and confirmDiscardChanges reads the flag
        // through isInitialized.
        presenter.setInitialized(false)
    }

    companion object {
        /**
         * Creates the fragment without arguments; the customer is loaded by the presenter instead.
         */
        fun create(): MyDataFragment = MyDataFragment()
    }
}
