/*
 * Shows the online registration form for email, password and password repeat, and passes every
 * text change to RegisterOnlinePresenter. The presenter validates the input and calls back through
 * the OnBoardingLoginView methods to toggle the proceed button, its progress indicator and the
 * error texts. The host activity must implement OnBoardingFlowView. It is held from attach to
 * detach and is told to finish with success both after a successful registration and when the user
 * taps skip. Views are reached through the binding, so they can only be used between onViewCreated
 * and the destruction of the view.
 */
package de.calrorix.meinbudni.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.binding.RegisterOnlineBinding as FragmentRegisterOnlineBinding
import app.deeplink.setupBackToolbarWith
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.ui.common.viewBinding
import ui.extensions.addValidation
import ui.extensions.bindProgressToLifecycle
import ui.extensions.collapseAppBarOnFocus
import ui.extensions.onTextChanged
import ui.extensions.setProgressVisible
import ui.extensions.setTextOrGone
import ui.extensions.syncToolbarHeight

class RegisterOnlineFragment : MvpFragment<OnBoardingLoginView, RegisterOnlinePresenter>(),
    OnBoardingLoginView {

    companion object {
        fun createFragment(): RegisterOnlineFragment {
            return RegisterOnlineFragment()
        }
    }

    /**
     * Null outside attach and detach, so a late showTermsDialog does nothing.
     */
    private var listener: OnBoardingFlowView? = null

    /**
     * Binds to the view inflated in onCreateView, which must come from fragment_register_online.
     */
    private val binding by viewBinding(FragmentRegisterOnlineBinding::bind)

    override fun createPresenter(): RegisterOnlinePresenter {
        return BelreniaApplication.appComponent.getRegisterOnlinePresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException when the host does not implement OnBoardingFlowView.
        listener = context as OnBoardingFlowView
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register_online, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupBackToolbarWith(
            activity as AppCompatActivity
        )

        binding.collapsingToolbar.syncToolbarHeight(binding.headerIv)

        bindInputs()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.contentProceedBtn.apply {
            // Ties the button's progress indicator to this fragment's lifecycle before any click
            // can start loading.
            bindProgressToLifecycle(this@RegisterOnlineFragment)
            setOnClickListener(::onProceedClicked)
        }

        binding.skipIv.setOnClickListener(::onBackClicked)
    }

    private fun onProceedClicked(v: View) {
        presenter.register()
    }

    private fun onBackClicked(v: View) {
        // Skipping ends onboarding the same way a successful registration does, through
        // finishWithSuccess on the host.
        showTermsDialog()
    }

    private fun bindInputs() {
        binding.contentEmailEt.apply {
            bindTextInput(this, binding.contentEmailTil, ::onEmailChanged)
        }

        binding.contentPasswordEt.apply {
            bindTextInput(this, binding.contentPasswordTil, ::onPasswordChanged)
        }

        binding.contentPasswordRepeatEt.apply {
            bindTextInput(this, binding.contentPasswordRepeatTil, ::onPasswordRepeatChanged)
        }
    }

    private fun bindTextInput(
        editText: TextInputEditText,
        parent: TextInputLayout,
        onChange: (s: String?) -> Unit
    ) {
        // Validation behavior
        editText.addValidation(parent, onChange)
        // Every keystroke reaches the presenter setter, which stores the value and updates the
        // proceed state at once; only the field check is debounced there.
        editText.onTextChanged(onChange)
        editText.collapseAppBarOnFocus(binding.appBar)
    }

    private fun onEmailChanged(email: String?) {
        presenter.setEmail(email)
    }

    private fun onPasswordChanged(password: String?) {
        presenter.setPassword(password)
    }

    private fun onPasswordRepeatChanged(passwordRepeat: String?) {
        presenter.setPasswordRepeat(passwordRepeat)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.contentProceedBtn.setProgressVisible(isLoading)
    }

    override fun setButtonsEnabled(enable: Boolean) {
        binding.contentProceedBtn.setEnabled(enable)
    }

    override fun onLoginSuccess() {
        binding.contentErrorTv.setVisibility(View.GONE)
        binding.contentProceedBtn.setProgressVisible(false)
    }

    override fun showError(type: ErrorType?) {
        // The generic validation text is shown first. The three field cases keep it and mark their
        // own field, while the API, network and fallback cases replace it and relabel the button.
        binding.contentErrorTv.setTextOrGone(getString(R.string.validation_error))

        when (type) {
            ErrorType.VALIDATION_EMAIL -> {
                // showError only sets field errors and never clears one it has set.
                binding.contentEmailTil.error = getString(R.string.validation_email)
                binding.contentEmailTil.isErrorEnabled = true
            }

            ErrorType.VALIDATION_PASSWORD_STRENGTH -> {
                binding.contentPasswordTil.error = getString(R.string.validation_password_strength)
                binding.contentPasswordTil.isErrorEnabled = true
            }

            ErrorType.VALIDATION_PASSWORD_MATCHING -> {
                binding.contentPasswordRepeatTil.error = getString(R.string.validation_password_matching)
                binding.contentPasswordRepeatTil.isErrorEnabled = true
            }

            // After a failed response or a network error the button reads try again, and pressing
            // it calls register with the values already stored.
            ErrorType.VALIDATION_API_ERROR -> {
                binding.contentErrorTv.setTextOrGone(getString(R.string.validation_login_error))
                binding.contentProceedBtn.setText(R.string.try_again)
            }

            ErrorType.NETWORK -> {
                binding.contentErrorTv.setTextOrGone(getString(R.string.loading_error))
                binding.contentProceedBtn.setText(R.string.try_again)
            }

            else -> {
                binding.contentErrorTv.setTextOrGone(getString(R.string.general_error))
                binding.contentProceedBtn.setText(R.string.try_again)
            }
        }
    }

    /**
     * The presenter calls this after a successful response. No dialog is shown here: the host
     * finishes with RESULT_OK.
     */
    override fun showTermsDialog() {
        listener?.finishWithSuccess()
    }
}
