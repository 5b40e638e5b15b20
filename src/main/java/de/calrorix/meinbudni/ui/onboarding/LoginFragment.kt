/*
 * Shows a login screen in one of four layouts, chosen by the LoginMode in the fragment arguments,
 * and passes what the user enters to a LoginPresenter. The mode and identifier are read lazily
 * from the arguments that newInstance writes, and the mode is handed to the presenter when it is
 * created. onViewCreated wires the input fields, the proceed button and the consent checkboxes,
 * then applies the texts and visibilities of the mode. The presenter reports back through the
 * OnBoardingView callbacks: these update the binding or are forwarded to the host captured in
 * onAttach. Switching between password login and birthday/zip login replaces this fragment with a
 * new instance on the back stack.
 */
package de.calrorix.meinbudni.ui.onboarding

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.hannesdorfmann.mosby.mvp.MvpFragment
import app.config.UserSettings
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.LoginBinding as FragmentLoginBinding
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.onboarding.LoginMode
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.BaseNavigationView
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import ui.extensions.addTextWatcher
import ui.extensions.bindFocusLost
import ui.extensions.bindProgressToLifecycle
import ui.extensions.collapseAppBarOnFocus
import ui.extensions.hideKeyboard
import ui.extensions.setHighlightedLinks
import ui.extensions.setProgressVisible
import ui.extensions.setStyledText
import ui.extensions.syncToolbarHeight
import org.threeten.bp.ZoneOffset
import app.deeplink.AppShortcuts
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith

/**
 * An MVP fragment whose presenter comes from createPresenter and which receives results from it
 * through the OnBoardingView methods below.
 */
class LoginFragment : MvpFragment<OnBoardingView, LoginPresenter>(), OnBoardingView {

    /**
     * Throws IllegalStateException on first access if the argument is missing or is not a
     * LoginMode. Both createPresenter and onViewCreated read it, so every instance must be built
     * through newInstance.
     */
    private val loginModeLazy = lazy { arguments?.getSerializable("de.calrorix.meinbudni.EXTRA_LOGIN_MODE") as? LoginMode ?: throw IllegalStateException("may not be null") }
    private val loginMode by loginModeLazy
    /**
     * Read the same way as the mode and from the same bundle. A missing value throws on first use,
     * and the earliest use is showSubline in onStart.
     */
    private val identifierLazy = lazy { arguments?.getString("de.calrorix.meinbudni.EXTRA_IDENTIFIER") ?: throw IllegalStateException("may not be null") }
    private val identifier:String by identifierLazy
    /**
     * Created on first use. Only the re-login modes read it: for the saved identifier and for the
     * padded card number.
     */
    private val session by lazy { loadSessionComponent() }
    /**
     * Binds to the view inflated from R.layout.fragment_login in onCreateView, so binding is only
     * read from onViewCreated onward.
     */
    private val bindingDelegate = viewBinding(FragmentLoginBinding::bind)
    private val binding:FragmentLoginBinding by bindingDelegate
    /**
     * Set in onAttach and cleared in onDetach. The callbacks use safe calls, so success and error
     * reports do nothing while the fragment is detached.
     */
    private var host: BaseNavigationView? = null

    /**
     * Both brand branches set the input type, filters, "other" link, description, forgot-password
     * text and hint. The result therefore does not depend on what the layout held before. The
     * consent checkboxes stay visible in this mode.
     */
    private fun applyLoginPasswordMode() {
        binding.loginContentHeadlineTv.text = getString(R.string.login_headline_password).normalizeBrandName()
        binding.loginContentPasswordForgotTv.visibility = View.VISIBLE
        binding.loginContentPasswordTil.visibility = View.VISIBLE
        binding.loginContentBirthdayTil.visibility = View.GONE
        binding.loginContentZipTil.visibility = View.GONE
        if (presenter.isDcBrand()) {
            // numeric PIN with at most 4 digits
            binding.loginContentPasswordEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            binding.loginContentPasswordEt.filters = arrayOf(InputFilter.LengthFilter(4))
            binding.loginContentOtherTv.setText(R.string.login_other_birth_zip)
            binding.loginContentOtherTv.visibility = View.VISIBLE
            binding.loginContentDescriptionTv.setText(R.string.login_description_password_dc)
            binding.loginContentPasswordForgotTv.setText(R.string.login_password_forgot_dc)
            binding.loginContentPasswordTil.setHint(R.string.login_pin_hint)
        } else {
            binding.loginContentPasswordEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // An empty array removes any length limit, so the plain password field accepts input
            // of any length.
            binding.loginContentPasswordEt.filters = emptyArray()
            binding.loginContentOtherTv.text = null
            binding.loginContentOtherTv.visibility = View.GONE
            binding.loginContentDescriptionTv.setText(R.string.login_description_password)
            binding.loginContentPasswordForgotTv.setText(R.string.login_password_forgot)
            binding.loginContentPasswordTil.setHint(R.string.login_password_hint)
        }
    }

    /**
     * Used for returning users, so the three consent checkboxes are hidden.
     */
    private fun applyReLoginBirthZipMode() {
        binding.loginContentHeadlineTv.text = getString(R.string.login_headline_back).normalizeBrandName()
        binding.loginContentTermsCb.visibility = View.GONE
        binding.loginContentPrivacyCb.visibility = View.GONE
        binding.loginContentAdsCb.visibility = View.GONE
        binding.loginContentDescriptionTv.setText(R.string.login_description_relogin_birth_zip)
        // The link switches to RE_LOGIN_PASSWORD using the saved identifier, so it is only offered
        // when that identifier is neither null nor empty.
        binding.loginContentOtherTv.visibility = if (session.getSavedIdentifier().isNullOrEmpty().not()) View.VISIBLE else View.GONE
        binding.loginContentOtherTv.setText(R.string.login_other_password)
        binding.loginContentPasswordForgotTv.visibility = View.GONE
        binding.loginContentPasswordTil.visibility = View.GONE
        binding.loginContentBirthdayTil.visibility = View.VISIBLE
        binding.loginContentZipTil.visibility = View.VISIBLE
    }

    /**
     * Hides the consent checkboxes like the other re-login mode. The "other" link keeps its
     * default visibility and leads to birthday/zip login with the card number.
     */
    private fun applyReLoginPasswordMode() {
        binding.loginContentHeadlineTv.text = getString(R.string.login_headline_back).normalizeBrandName()
        binding.loginContentTermsCb.visibility = View.GONE
        binding.loginContentPrivacyCb.visibility = View.GONE
        binding.loginContentAdsCb.visibility = View.GONE
        binding.loginContentDescriptionTv.setText(R.string.login_description_relogin_password)
        binding.loginContentOtherTv.setText(R.string.login_other_birth_zip)
        binding.loginContentPasswordForgotTv.visibility = View.VISIBLE
        binding.loginContentPasswordTil.visibility = View.VISIBLE
        binding.loginContentBirthdayTil.visibility = View.GONE
        binding.loginContentZipTil.visibility = View.GONE
    }

    /**
     * Opens a legal page through NavigationHelper, with the bottom-sheet flag in the bundle set to
     * false.
     */
    private fun openPage(type: Navigation.NavigationType) {
        NavigationHelper.navigateTo(
            activity,
            Navigation(bundleOf("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET" to false), type)
        )
    }

    /**
     * The click passes the fixed identifier and mode to the presenter and then hides the error
     * text left by an earlier attempt.
     */
    private fun setupProceedButton() {
        binding.loginContentProceedBtn.bindProgressToLifecycle(this)
        binding.loginContentProceedBtn.setOnClickListener {
            presenter.login(identifier, loginMode)
            binding.loginContentErrorTv.visibility = View.GONE
        }
        // A NETWORK error later replaces this label with try_again, and nothing here sets it back.
        binding.loginContentProceedBtn.setText(if (presenter.isDcBrand()) R.string.login_proceed_dc else R.string.proceed)
        // set other click listeners
        binding.loginContentOtherTv.paintFlags = binding.loginContentOtherTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Maps each mode to the one the link leads to. RE_LOGIN_PASSWORD goes to
        // RE_LOGIN_BIRTH_ZIP with the card number, and RE_LOGIN_BIRTH_ZIP goes to
        // RE_LOGIN_PASSWORD with the saved identifier. LOGIN_BIRTH_ZIP goes to LOGIN_PASSWORD with
        // the same identifier. From LOGIN_PASSWORD the back stack is popped instead and the
        // transaction below is skipped. Because this when is an expression, it covers every
        // LoginMode.
        binding.loginContentOtherTv.setOnClickListener {
            val newFragment = when(loginMode) {
                LoginMode.RE_LOGIN_PASSWORD -> newInstance(LoginMode.RE_LOGIN_BIRTH_ZIP, session.getCardNumber().paddedNumber)
                LoginMode.RE_LOGIN_BIRTH_ZIP -> newInstance(LoginMode.RE_LOGIN_PASSWORD, session.getSavedIdentifier().orEmpty())
                LoginMode.LOGIN_BIRTH_ZIP -> newInstance(LoginMode.LOGIN_PASSWORD, identifier)
                LoginMode.LOGIN_PASSWORD -> { parentFragmentManager.popBackStack(); return@setOnClickListener }
            }
            // addToBackStack lets Back return to the previous mode's fragment, which is what the
            // pop in the LOGIN_PASSWORD case relies on.
            parentFragmentManager
                .beginTransaction()
                .replace(R.id.content, newFragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Each checkbox passes its checked state to the presenter and hides the keyboard of whichever
     * view has focus. The link part of each label opens the matching legal page. The ads checkbox
     * calls setRememberLogin.
     */
    private fun setupTermsCheckboxes() {
        // set terms click listeners
        binding.loginContentPrivacyCb.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPrivacyAccepted(isChecked)
            view?.findFocus()?.let { focus -> focus.hideKeyboard() }
        }
        binding.loginContentPrivacyCb.setHighlightedLinks(
            getString(R.string.term_privacy_accept),
            { _, _ -> openPage(Navigation.NavigationType.PRIVACY_PAGE) },
            null,
            getString(R.string.term_privacy_accept_link))
        binding.loginContentTermsCb.setOnCheckedChangeListener { _, isChecked ->
            presenter.setTermsAccepted(isChecked)
            view?.findFocus()?.let { focus -> focus.hideKeyboard() }
        }
        binding.loginContentTermsCb.setHighlightedLinks(
            getString(R.string.term_usage_accept),
            { _, _ -> openPage(Navigation.NavigationType.TERMS_OF_USAGE) },
            null,
            getString(R.string.term_usage_accept_link))
        binding.loginContentAdsCb.setOnCheckedChangeListener { _, isChecked ->
            presenter.setRememberLogin(isChecked)
            view?.findFocus()?.let { focus -> focus.hideKeyboard() }
        }
        binding.loginContentAdsCb.setHighlightedLinks(
            getString(R.string.term_advertisement_accept),
            { _, _ -> openPage(Navigation.NavigationType.TERMS_ADVERTISEMENT) },
            null,
            getString(R.string.term_advertisement_accept_link))
    }

    /**
     * Each field updates the presenter both while the user types and when the field loses focus.
     * As a result, the value also reaches the presenter when a field is left without further
     * edits.
     */
    private fun setupInputFields() {
        // set birthday listeners
        binding.loginContentBirthdayEt.addTextWatcher(binding.loginContentBirthdayTil) { text -> presenter.parseBirthday(text) }
        binding.loginContentBirthdayEt.bindFocusLost { text -> presenter.parseBirthday(text) }
        binding.loginContentBirthdayEt.collapseAppBarOnFocus(binding.loginAppbar)
        binding.loginContentBirthdayTil.setEndIconOnClickListener {
            // Despite its name, this value is the presenter's minimum birthday at the start of
            // that day in UTC, in epoch milliseconds. The picker ends there, and its validator
            // limits choices to dates up to that point.
            val today = presenter.getMinimumBirthday().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // May be null, which means no birthday is parsed yet. In that case the calendar opens
            // at the limit, and setSelection below preselects nothing.
            val selectedDate = presenter.getBirthdayMillis()
            val calendarConstraint = CalendarConstraints.Builder()
                .setEnd(today)
                .setOpenAt(selectedDate ?: today)
                .setValidator(DateValidatorPointBackward.before(today))
                .build()
            val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(selectedDate)
                .setCalendarConstraints(calendarConstraint)
                .build()
            // The confirmed selection is formatted by the presenter and written to the field. That
            // triggers the field's text listeners, which parse it back into the presenter.
            picker.addOnPositiveButtonClickListener { selection -> binding.loginContentBirthdayEt.setText(presenter.formatBirthday(selection)) }
            // Shown with the child fragment manager, so the dialog belongs to this fragment.
            picker.show(childFragmentManager, null)
        }
        // set zip listeners
        if (presenter.isPasswordRemembered()) {
            // When a password is remembered, the zip field gets the partner hint instead of the
            // layout's hint.
            binding.loginContentZipTil.setHint(getString(R.string.login_zip_hint_partner))
        }
        binding.loginContentZipEt.addTextWatcher(binding.loginContentZipTil) { text -> presenter.setZipCode(text) }
        binding.loginContentZipEt.bindFocusLost { text -> presenter.setZipCode(text) }
        binding.loginContentZipEt.collapseAppBarOnFocus(binding.loginAppbar)
        // set password listeners
        binding.loginContentPasswordEt.addTextWatcher(binding.loginContentPasswordTil) { text -> presenter.setPassword(text) }
        binding.loginContentPasswordEt.bindFocusLost { text -> presenter.setPassword(text) }
        binding.loginContentPasswordEt.collapseAppBarOnFocus(binding.loginAppbar)
        // The target page comes from the presenter, not from this fragment.
        binding.loginContentPasswordForgotTv.setOnClickListener {
            NavigationHelper.navigateTo(activity, presenter.getNavigation())
        }
        // save input
        binding.loginContentBirthdayEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* nothing to do before text changed*/
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* nothing to do on text changed */
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { presenter.parseBirthday(it.toString()) }
            }
        })
    }

    /**
     * Only the description and "other" link texts differ by brand. The consent checkboxes stay
     * visible.
     */
    private fun applyLoginBirthZipMode() {
        binding.loginContentHeadlineTv.text = getString(R.string.login_headline).normalizeBrandName()
        binding.loginContentDescriptionTv.setText(if (presenter.isDcBrand()) R.string.login_description_dc else R.string.login_description)
        binding.loginContentOtherTv.setText(if (presenter.isDcBrand()) R.string.login_other_login_dc else R.string.login_other_login)
        binding.loginContentPasswordForgotTv.visibility = View.GONE
        binding.loginContentPasswordTil.visibility = View.GONE
        binding.loginContentBirthdayTil.visibility = View.VISIBLE
        binding.loginContentZipTil.visibility = View.VISIBLE
        binding.loginContentOtherTv.visibility = View.VISIBLE
    }

    /**
     * Reads loginMode, so the arguments must be present when the presenter is created.
     */
    override fun createPresenter(): LoginPresenter = BelreniaApplication.appComponent.getLoginPresenter().also { it.setLoginMode(loginMode) }

    /**
     * Registration is not handled on this screen.
     */
    override fun showRegistrationForm() {
        // ignore
    }

    /**
     * A successful login is reported to the host, which decides what comes next.
     */
    override fun showWelcome() {
        host?.finishWithSuccess()
    }

    override fun setLoading(loading: Boolean) {
        binding.loginContentProceedBtn.setProgressVisible(loading)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        binding.loginContentProceedBtn.isEnabled = enabled
    }

    /**
     * The no-argument variant leaves handling to the host, unlike the typed variant below, which
     * shows the error inline.
     */
    override fun showError() {
        host?.onLoginError()
    }

    /**
     * Stops the button progress and shows the generic validation message, then marks the matching
     * field. NETWORK instead changes the button to "try again" and the message to a loading error.
     * A null type, or any other type, shows only the generic message. Field errors set here are
     * not cleared by this method.
     */
    override fun showError(type: ErrorType?) {
        binding.loginContentProceedBtn.setProgressVisible(false)
        binding.loginContentErrorTv.setText(R.string.validation_error)
        binding.loginContentErrorTv.visibility = View.VISIBLE
        // input errors
        when (type) {
            ErrorType.VALIDATION_PASSWORD -> {
                binding.loginContentPasswordTil.apply {
                    setError(getString(R.string.login_password_validation_failed))
                    setErrorEnabled(true)
                }
            }
            ErrorType.VALIDATION_ZIP_CODE -> {
                binding.loginContentZipTil.apply {
                    setError(getString(R.string.validation_zipcode))
                    setErrorEnabled(true)
                }
            }
            ErrorType.VALIDATION_BIRTHDAY_FORMAT -> {
                binding.loginContentBirthdayTil.apply {
                    setError(getString(R.string.login_birthday_validation_format))
                    setErrorEnabled(true)
                }
            }
            ErrorType.VALIDATION_BIRTHDAY -> {
                binding.loginContentBirthdayTil.apply {
                    setError(getString(R.string.login_birthday_validation_age))
                    setErrorEnabled(true)
                }
            }
            ErrorType.VALIDATION_BIRTHDAY_MIN_AGE_16 -> {
                binding.loginContentBirthdayTil.apply {
                    setError(getString(R.string.login_birthday_validation_age_16))
                    setErrorEnabled(true)
                }
            }
            // general errors
            ErrorType.NETWORK -> {
                binding.loginContentProceedBtn.setText(R.string.try_again)
                binding.loginContentErrorTv.setText(R.string.loading_error)
            }
            else -> {}
        }
    }

    /**
     * Any other identifier is placed into a brand-specific format string.
     */
    fun showSubline(id: String) {
        // an identifier containing "@" is shown as it is
        val text = when {
            id.contains("@") -> id
            presenter.isDcBrand() -> getString(R.string.login_subline_dc, id)
            else -> getString(R.string.login_subline, id)
        }
        binding.loginContentSublineTv.setStyledText(text)
    }

    /**
     * isAdded guards the activity reference passed to AppShortcuts.
     */
    override fun showLoginForm() {
        if (isAdded) {
            AppShortcuts.addCardShortcut(activity)
        }
    }

    /**
     * Throws ClassCastException if the hosting context does not implement BaseNavigationView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as BaseNavigationView
    }

    /**
     * Inflated without attaching to the container, as the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the subline is set again each time the fragment becomes visible.
        showSubline(identifier)
    }

    /**
     * Listeners and the proceed button are set up before the mode is applied. This way the mode's
     * texts, such as the "other" link text, are the ones that remain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loginToolbar.setupBackToolbarWith(activity = activity as AppCompatActivity)
        binding.loginCollapsing.syncToolbarHeight(binding.loginHeaderIv)
        binding.loginHeaderIv.setImageResource(if (presenter.isDcBrand()) R.drawable.bg_login_dc else R.drawable.bg_login_woman_laughing)
        setupInputFields()
        setupProceedButton()
        setupTermsCheckboxes()
        // Only the layout of the view is chosen here. The presenter already received the same mode
        // in createPresenter.
        when (loginMode) {
            LoginMode.RE_LOGIN_PASSWORD -> applyReLoginPasswordMode()
            LoginMode.RE_LOGIN_BIRTH_ZIP -> applyReLoginBirthZipMode()
            LoginMode.LOGIN_BIRTH_ZIP -> applyLoginBirthZipMode()
            LoginMode.LOGIN_PASSWORD -> applyLoginPasswordMode()
        }
    }

    /**
     * Stores the mode as a Serializable and the identifier as a String, under the same keys the
     * lazy properties read.
     */
    companion object {
        @JvmStatic
        fun newInstance(loginMode: LoginMode, identifier: String): LoginFragment {
            return LoginFragment().apply {
                arguments = bundleOf(
                    "de.calrorix.meinbudni.EXTRA_LOGIN_MODE" to loginMode,
                    "de.calrorix.meinbudni.EXTRA_IDENTIFIER" to identifier
                )
            }
        }

        /**
         * Called once, through the session lazy property.
         */
        private fun loadSessionComponent(): UserSettings = BelreniaApplication.appComponent.getUserSettings()
    }
}
