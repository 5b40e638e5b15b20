/*
 * Runs the registration step of the onboarding flow. It collects name, email, password,
 * salutation, address, birthday, three consent checkboxes and an optional action code, and
 * forwards every edit to RegistrationPresenter as it happens. The presenter answers through the
 * OnBoardingBonusView and SalutationView callbacks below, which show field errors, the loading
 * state, the action code result and the final outcome. The host activity is held as
 * OnBoardingFlowView between onAttach and onDetach, and is told to finish or cancel the flow. All
 * listeners are wired in onViewCreated, because the binding needs the inflated layout.
 */
package de.calrorix.meinbudni.ui.onboarding

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.binding.RegisterBinding as FragmentRegisterBinding
import app.deeplink.AppShortcuts
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import app.tracking.PageCatalog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.ErrorType.*
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.ui.budnicard.SalutationView
import de.calrorix.meinbudni.ui.budnicard.SpecialFieldsSelectionFragment
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import ui.extensions.addValidation
import ui.extensions.bindProgressToLifecycle
import ui.extensions.collapseAppBarOnFocus
import ui.extensions.hideKeyboard
import ui.extensions.onTextChanged
import ui.extensions.TextViewUtils
import ui.extensions.setProgressVisible
import ui.extensions.setTextOrGone
import ui.extensions.syncToolbarHeight

class RegisterFragment : MvpFragment<OnBoardingBonusView, RegistrationPresenter>(), OnBoardingBonusView, SalutationView {

    /**
     * Built with this fragment as its owner; the page view itself is reported from onCreate.
     */
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)
    private val binding by viewBinding(FragmentRegisterBinding::bind)
    /**
     * Set only while the fragment is attached, so the host?. calls below do nothing after
     * onDetach.
     */
    private var host: OnBoardingFlowView? = null
    /**
     * Remembers the last salutation shown, so the selection dialog reopens with the current
     * choice; UNDEFINED until the user picks one.
     */
    private var salutation: SalutationType = SalutationType.UNDEFINED

    private val checkIcon: Drawable? by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.check_bold
        )
    }

    /**
     * TextView.setError(CharSequence, Drawable) needs bounds already set on its icon, so they are
     * set here once from the intrinsic size. checkIcon goes through the layout's end icon and
     * needs no bounds.
     */
    private val closeIcon: Drawable? by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.close_thick
        )?.also { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement OnBoardingFlowView.
        host = context as OnBoardingFlowView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, including re-creation, so the registration
        // page is reported once per instance and not on every view rebuild.
        screenTracker.track(PageCatalog.registration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_register, container, false)

    override fun onDetach() {
        super.onDetach()
        this.host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters only in that each setup step reads views from the binding, which is valid
        // only from this point on.
        binding.toolbar.setupBackToolbarWith(
            activity as AppCompatActivity
        )
        binding.collapsingToolbar.syncToolbarHeight(binding.headerImage)

        setupHeadline()
        setupFields()
        setupTermsCheckboxes()
        setupProceedButton()
    }

    private fun setupProceedButton() {
        binding.proceedButton.apply {
            bindProgressToLifecycle(this@RegisterFragment)
            // The visible error text is hidden after the submit call. Later errors come back
            // through showError.
            setOnClickListener {
                presenter.submitRegistration()
                binding.errorText.visibility = View.GONE
            }
        }
    }

    private fun openLegalPage(navigationType: NavigationType) {
        // A Navigation target with the bottom sheet extra set to false, handed to NavigationHelper
        // together with the current activity.
        val extras = bundleOf("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET" to false)
        val target = Navigation(extras, navigationType)
        NavigationHelper.navigateTo(activity, target)
    }

    private fun setupTermsCheckboxes() {
        binding.privacyCheckBox.let {
            // Each checkbox reports its state straight to the presenter and drops the keyboard
            // from whichever view holds focus. If nothing has focus, findFocus returns null and
            // nothing happens.
            it.setOnCheckedChangeListener { _, isChecked ->
                presenter.onPrivacyAcceptedChanged(isChecked)
                view?.let { view -> view.findFocus()?.hideKeyboard() }
            }
            // The link callback opens the privacy page, while the checkbox itself still toggles
            // consent.
            TextViewUtils.setHighlightedLinks(
                it,
                getString(R.string.term_privacy_accept),
                { _, _ -> openLegalPage(NavigationType.PRIVACY_PAGE) },
                null,
                getString(R.string.term_privacy_accept_link)
            )
        }

        binding.termsCheckBox.let {
            it.setOnCheckedChangeListener { _, isChecked ->
                presenter.onTosAcceptedChanged(isChecked)
                view?.let { view -> view.findFocus()?.hideKeyboard() }
            }
            TextViewUtils.setHighlightedLinks(
                it,
                getString(R.string.term_usage_accept),
                { _, _ -> openLegalPage(NavigationType.TERMS_OF_USAGE) },
                null,
                getString(R.string.term_usage_accept_link)
            )
        }

        binding.adsCheckBox.let {
            it.setOnCheckedChangeListener { _, isChecked ->
                presenter.onDataAcceptedChanged(isChecked)
                view?.let { view -> view.findFocus()?.hideKeyboard() }
            }
            TextViewUtils.setHighlightedLinks(
                it,
                getString(R.string.term_advertisement_accept),
                { _, _ -> openLegalPage(NavigationType.TERMS_ADVERTISEMENT) },
                null,
                getString(R.string.term_advertisement_accept_link)
            )
        }
    }

    private fun setupHeadline() {
        binding.headlineText.text = getString(R.string.register_headline).normalizeBrandName()
    }

    private fun setupFields() {
        binding.apply {
            // Each text field gets the same presenter callback twice: once through addValidation
            // with its layout, and once on every text change. A field is therefore checked both
            // while typing and through its layout validation.
            val validateField: (String) -> Unit = { presenter.onFirstNameChanged(it) }
            firstnameField.let {
                it.addValidation(firstnameLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            lastnameField.let {
                val validateField: (String) -> Unit = { presenter.onLastNameChanged(it) }
                it.addValidation(lastnameLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            emailField.let {
                val validateField: (String) -> Unit = { presenter.onEmailChanged(it) }
                it.addValidation(emailLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            passwordField.let {
                // A changed password can make an earlier mismatch on the repeat field stale, so
                // its error is cleared before the presenter checks the new value. The presenter
                // may raise the error again through showError.
                val validateField: (String) -> Unit = {
                    passwordRepeatLayout.error = null
                    passwordRepeatLayout.isErrorEnabled = false
                    presenter.onPasswordChanged(it)
                }
                it.addValidation(passwordLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            passwordRepeatField.let {
                val validateField: (String) -> Unit = { presenter.onPasswordConfirmationChanged(it) }
                it.addValidation(passwordRepeatLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            salutationField.let {
                // Removing the key listener stops typing. The value can only come from the
                // selection dialog, which gaining focus, a click or a change of the end icon all
                // open.
                it.keyListener = null
                val openDialog: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus)
                        showBelreniaCardDialog()
                }
                it.onFocusChangeListener = openDialog
                it.setOnClickListener { showBelreniaCardDialog() }
                salutationLayout.addOnEndIconChangedListener { _, _ -> showBelreniaCardDialog() }
            }

            streetField.let {
                val validateField: (String) -> Unit = { presenter.onStreetChanged(it) }
                it.addValidation(streetLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            housenumberField.let {
                val validateField: (String) -> Unit = { presenter.onHouseNumberChanged(it) }
                it.addValidation(housenumberLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            zipField.let {
                val validateField: (String) -> Unit = { presenter.onZipCodeChanged(it) }
                it.addValidation(zipLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            cityField.let {
                val validateField: (String) -> Unit = { presenter.onCityChanged(it) }
                it.addValidation(cityLayout, validateField)
                it.onTextChanged(validateField)
                it.collapseAppBarOnFocus(appBar)
            }

            birthdayField.let { field ->
                val validateField: (String) -> Unit = { presenter.onBirthdayChanged(it) }
                field.addValidation(birthdayLayout, validateField)
                field.onTextChanged(validateField)
                field.collapseAppBarOnFocus(appBar)
                birthdayLayout.setEndIconOnClickListener {
                    // A date turns into the picker's unit like this: for example, 2000-01-01 at
                    // UTC midnight is 946684800000 ms.
                    val zoneId: ZoneId = ZoneOffset.UTC
                    // today() and selectedBirthday() are turned into epoch millis at UTC
                    // midnight, the same unit the date picker uses for its constraints, selection and
                    // the value passed to formatDate.
                    val today = presenter.getMinimumBirthday()
                        .atStartOfDay(zoneId)
                        .toInstant()
                        .toEpochMilli()
                    // Null when no birthday is set yet. The picker then opens at the
                    // minimum-birthday month and has no preselected day.
                    val selectedTime = presenter.getBirthday
                        ?.atStartOfDay(zoneId)
                        ?.toInstant()
                        ?.toEpochMilli()

                    // The last shown month ends at the minimum birthday, and only days on or
                    // before it can be picked. This keeps picked dates inside the range the
                    // presenter allows.
                    val constraintsBuilderRange = CalendarConstraints.Builder()
                        .setEnd(today)
                        .setOpenAt(selectedTime ?: today)
                        .setValidator(DateValidatorPointBackward.before(today))
                        .build()
                    val picker = MaterialDatePicker.Builder.datePicker()
                        .setSelection(selectedTime)
                        .setCalendarConstraints(constraintsBuilderRange)
                        .build()
                    // The picked UTC millis are formatted by the presenter and written into the
                    // field. This fires the text-change path set up above, so a picked date is
                    // validated like a typed one.
                    picker.addOnPositiveButtonClickListener { data ->
                        field.setText(presenter.formatBirthday(data))
                    }
                    picker.show(childFragmentManager, null)
                }
            }

            // Every change to the action code text is passed to the presenter at once. Checking
            // the code happens only when actionCodeButton is pressed.
            actionCodeField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    presenter.applyActionCode(p0.toString())
                }

                override fun afterTextChanged(p0: Editable?) = Unit
            })

            actionCodeButton.setOnClickListener { presenter.validatePromoCode() }
        }
    }

    /**
     * Mosby calls this to obtain the presenter, which comes from the application's component.
     */
    override fun createPresenter(): RegistrationPresenter =
        BelreniaApplication.appComponent.getRegisterPresenter()

    /**
     * Undoes the visible failure state: hides the error text, stops the button's progress and
     * clears the consent checkbox errors.
     */
    override fun showBonusPoints() {
        binding.apply {
            errorText.visibility = View.GONE
            proceedButton.apply {
                setProgressVisible(false)
            }
            adsCheckBox.error = null
            privacyCheckBox.error = null
            termsCheckBox.error = null
        }
    }

    /**
     * Always stops loading and shows the general validation message first. Each consent checkbox
     * is marked with an error only while it is unchecked. The when then marks the one field
     * matching type. Request-level failures replace the general message and relabel the proceed
     * button to try again. A null or unlisted type takes the else branch with the general error.
     */
    override fun showError(type: ErrorType?) {
        setLoading(false)
        binding.apply {
            errorText.setTextOrGone(this@RegisterFragment.getString(R.string.validation_error))
            adsCheckBox.error =
                if (adsCheckBox.isChecked) null else getString(R.string.validation_error)
            privacyCheckBox.error =
                if (!privacyCheckBox.isChecked) getString(R.string.validation_error) else null
            termsCheckBox.error =
                if (!termsCheckBox.isChecked) getString(R.string.validation_error) else null

            when (type) {
                VALIDATION_FIRST_NAME -> firstnameLayout.apply {
                    error =
                        this@RegisterFragment.getString(R.string.validation_first_name_mandatory)
                    isErrorEnabled = true
                }
                VALIDATION_LAST_NAME -> lastnameLayout.apply {
                    error =
                        this@RegisterFragment.getString(R.string.validation_last_name_mandatory)
                    isErrorEnabled = true
                }
                VALIDATION_EMAIL -> emailLayout.apply {
                    error = this@RegisterFragment.getString(R.string.validation_email)
                    isErrorEnabled = true
                }
                VALIDATION_PASSWORD_STRENGTH -> passwordLayout.apply {
                    error = this@RegisterFragment.getString(R.string.validation_password_strength)
                    isErrorEnabled = true
                }
                VALIDATION_PASSWORD_MATCHING -> passwordRepeatLayout.apply {
                    error = this@RegisterFragment.getString(R.string.validation_password_matching)
                    isErrorEnabled = true
                }
                VALIDATION_STREET -> streetLayout.apply {
                    error = this@RegisterFragment.getString(R.string.validation_street)
                    isErrorEnabled = true
                }
                VALIDATION_HOUSENUMBER -> streetLayout.apply {
                    error = this@RegisterFragment.getString(R.string.validation_house_number)
                    isErrorEnabled = true
                }
                VALIDATION_ZIP_CODE -> zipLayout.apply {
                    error = this@RegisterFragment.getString(R.string.validation_zipcode)
                    isErrorEnabled = true
                }
                VALIDATION_CITY -> cityLayout.apply {
                    error =
                        this@RegisterFragment.getString(R.string.validation_city)
                    isErrorEnabled = true
                }
                VALIDATION_BIRTHDAY_FORMAT -> birthdayLayout.apply {
                    error =
                        this@RegisterFragment.getString(R.string.register_birthday_validation_format)
                    isErrorEnabled = true
                }
                VALIDATION_BIRTHDAY -> birthdayLayout.apply {
                    error =
                        this@RegisterFragment.getString(R.string.register_birthday_validation_age)
                    isErrorEnabled = true
                }
                VALIDATION_BIRTHDAY_MIN_AGE_16 -> birthdayLayout.apply {
                    error =
                        this@RegisterFragment.getString(R.string.login_birthday_validation_age_16)
                    isErrorEnabled = true
                }
                VALIDATION_API_ERROR -> {
                    errorText.setTextOrGone(getString(R.string.validation_login_error))
                    proceedButton.setText(R.string.try_again)
                }
                NETWORK -> {
                    errorText.setTextOrGone(getString(R.string.error_registering))
                    proceedButton.setText(R.string.try_again)
                }
                USER_EXIST -> {
                    errorText.setTextOrGone(getString(R.string.user_exists_error))
                    proceedButton.setText(R.string.try_again)
                }
                GENERAL_ERROR -> {
                    errorText.setTextOrGone(getString(R.string.general_error))
                    proceedButton.setText(R.string.try_again)
                }
                else -> {
                    errorText.setTextOrGone(getString(R.string.general_error))
                    proceedButton.setText(R.string.try_again)
                }
            }
        }
    }

    /**
     * Only while the fragment is attached, the activity is passed to AppShortcuts.addCardShortcut;
     * if the fragment is detached, nothing happens.
     */
    override fun showLoginForm() {
        if (isAdded) {
            AppShortcuts.addCardShortcut(activity)
        }
    }

    /**
     * This overload takes no type and ends the onboarding through the host instead of marking
     * fields.
     */
    override fun showError() {
        host?.cancelOnboarding()
    }

    /**
     * Only toggles the progress state of the proceed button; enabling is handled separately by
     * setButtonsEnabled.
     */
    override fun setLoading(loading: Boolean) {
        binding.proceedButton.apply {
            setProgressVisible(loading)
        }
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        binding.proceedButton.apply {
            setEnabled(enabled)
        }
    }

    /**
     * Called back by the selection dialog, since this fragment is set as its listener. Null is
     * stored and forwarded as UNDEFINED, and any type other than MR, MRS or DIVERS clears the
     * field text.
     */
    override fun showSalutation(salutationType: SalutationType?) {
        this.salutation = salutationType ?: SalutationType.UNDEFINED
        binding.salutationField.apply {
            setText(
                when (salutationType) {
                    SalutationType.MR -> getString(R.string.saluation_mr)
                    SalutationType.MRS -> getString(R.string.saluation_mrs)
                    SalutationType.DIVERS -> getString(R.string.saluation_divers)
                    else -> null
                }
            )
        }
        presenter.onSalutationChanged(salutationType ?: SalutationType.UNDEFINED)
    }

    override fun showWelcome() {
        // The account is created and logged in: the onboarding ends as after a login.
        host?.finishWithSuccess()
    }

    /**
     * A new dialog is created on each open, seeded with the stored salutation and shown as a child
     * of this fragment.
     */
    private fun showBelreniaCardDialog() {
        val dialog = SpecialFieldsSelectionFragment.newInstance(salutation)
        dialog.setListener(this)
        dialog.show(childFragmentManager, null)
    }

    /**
     * Redraws the action code area from the presenter's actionPromoCode. matchingCodeRedeemed is
     * true only when that object exists and its current code equals the code of
     * lastValidActionCode. For example, with "ABC" validated, typed "ABC" and a result present,
     * the field shows the check icon, a green hint, no error and no button. With "ABD" typed after
     * "ABC" and a result present, it shows a grey hint and an error with the exit message or the
     * invalid-code text. With no result and no match, it shows the button.
     */
    override fun showRegistrationForm() {
        binding.apply {
            val actionCode = presenter.actionPromoCode
            val matchingCodeRedeemed =
                if (actionCode != null) actionCode.actionCode == actionCode.lastValidActionCode?.actionCode else false
            val resultPresent = presenter.actionPromoCode?.resultMsg != null
            // A blank or null exit message counts as absent, so the generic invalid-code text is
            // used instead.
            val exitMessage =
                presenter.actionPromoCode?.resultMsg?.exitMessage.takeIf { !it.isNullOrBlank() }
            actionCodeLayout.apply {
                if (resultPresent && matchingCodeRedeemed) {
                    setEndIconDrawable(checkIcon)
                    setHint(R.string.register_action_code_redeem)
                    setHintTextAppearance(R.style.UbuReg1216Green_Font)
                } else {
                    setEndIconDrawable(null)
                    setHint(R.string.register_action_code)
                    setHintTextAppearance(R.style.UbuReg1216Grey_Font)
                }
            }
            if (resultPresent && !matchingCodeRedeemed) {
                actionCodeField.setError(
                    exitMessage ?: getString(R.string.register_action_invalid_code),
                    closeIcon
                )
            } else {
                actionCodeField.error = null
            }

            // The button stays hidden once any result exists or the code matches. It only comes
            // back when neither is true.
            actionCodeButton.visibility =
                if (resultPresent || matchingCodeRedeemed) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Plain factory with no arguments; the fragment needs no bundle.
         */
        fun create(): RegisterFragment = RegisterFragment()
    }
}
