/*
 * Screen where a signed-in user changes their password by entering the old password and the new
 * one twice. Each field passes its text to ChangePasswordPresenter on every edit and on the
 * keyboard's Done/Next action, and the proceed button asks the presenter to submit. The presenter
 * then calls back through the view interface. It shows field or general errors, toggles the
 * button, or leaves the screen for the login or confirmation screen. Typing in a field clears that
 * field's error and the shared error text, so messages stay only until the user edits again.
 */
package de.calrorix.meinbudni.ui.budnicard

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityResetPasswordBinding
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.start.LoginActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import ui.extensions.TextViewUtils
import ui.extensions.setProgressVisible
import ui.extensions.syncToolbarHeight

class ResetPasswordFragment : MvpFragment<BelreniaCardPresenterView, ChangePasswordPresenter>(), BelreniaCardPresenterView {

    /**
     * Bound lazily from the fragment's view, so it is usable only between onViewCreated and the
     * view's destruction.
     */
    private val binding: ActivityResetPasswordBinding by viewBinding(ActivityResetPasswordBinding::bind)

    companion object {
        fun newInstance() = ResetPasswordFragment()
    }

    /**
     * The presenter comes from the application's component rather than being built here.
     */
    override fun createPresenter(): ChangePasswordPresenter =
        BelreniaApplication.appComponent.getResetPasswordPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupBackToolbarWith(activity as AppCompatActivity, false)
        binding.collapsingToolbar.syncToolbarHeight(binding.headerImage)
        binding.titleText.text = getString(R.string.reset_password_title).normalizeBrandName()

        setupInputFields()

        binding.proceedButton.setOnClickListener { presenter.submit() }
        binding.forgotText.apply {
            // OR-ing the underline flag keeps the text's existing paint flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                NavigationHelper.navigateTo(activity, presenter.forgottenPasswordNavigation())
            }
        }
    }

    /**
     * Turns the button's progress off, then shows the general error text. For null or unlisted
     * types, that text is all the user sees.
     */
    override fun showError(errorType: ErrorType?) {
        binding.proceedButton.setProgressVisible(false)
        // Set before the when: the API, network and general cases below replace this text with
        // their own message.
        TextViewUtils.setTextSafe(binding.errorText, getString(R.string.validation_error))
        binding.errorText.visibility = View.VISIBLE

        when (errorType) {
            ErrorType.VALIDATION_OLD_PASSWORD_MISSING -> {
                binding.oldPasswordTil.error = getString(R.string.validation_old_password)
                binding.oldPasswordTil.isErrorEnabled = true
            }

            ErrorType.VALIDATION_PASSWORD_MATCHING -> {
                binding.newPasswordRepeatTil.error = getString(R.string.validation_password_matching)
                binding.newPasswordRepeatTil.isErrorEnabled = true
            }

            ErrorType.VALIDATION_PASSWORD_STRENGTH -> {
                binding.newPasswordTil.error = getString(R.string.validation_password_strength)
                binding.newPasswordTil.isErrorEnabled = true
            }

            ErrorType.VALIDATION_API_ERROR -> {
                binding.proceedButton.setText(R.string.try_again)
                binding.errorText.setText(R.string.validation_login_error)
            }

            // An email validation error is shown on the old-password field's layout.
            ErrorType.VALIDATION_EMAIL -> {
                binding.oldPasswordTil.error = getString(R.string.validation_email)
                binding.oldPasswordTil.isErrorEnabled = true
            }

            ErrorType.NETWORK -> {
                binding.proceedButton.setText(R.string.try_again)
                binding.errorText.setText(R.string.loading_error)
            }

            ErrorType.GENERAL_ERROR -> {
                binding.proceedButton.setText(R.string.try_again)
                binding.errorText.setText(R.string.general_error)
            }

            else -> {}
        }
    }

    /**
     * Passes true to the button's setProgressVisible, marking the submit as in progress.
     */
    override fun showBarcodeError() {
        binding.proceedButton.setProgressVisible(true)
    }

    /**
     * The nav argument is ignored; this always opens LoginActivity.
     */
    override fun navigateTo(nav: Navigation?) {
        startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * Returns without doing anything if the fragment has no activity. Otherwise the reference is
     * kept, so it can still start the confirmation screen after finish().
     */
    override fun hideBarcodeLoading() {
        val activity = activity ?: return
        activity.finish()
        NavigationHelper.navigateTo(activity, Navigation(Navigation.NavigationType.CHANGE_PASSWORD_CONFIRMATION))
    }

    /**
     * Enables or disables the proceed button only; its visibility is left as it is.
     */
    override fun setBarcodeVisible(visible: Boolean) {
        binding.proceedButton.isEnabled = visible
    }

    /**
     * Registers the watcher on the view and returns it. Only afterTextChanged does any work, so
     * each edit is handled once, with the final text.
     */
    private fun addValidatedTextWatcher(
        view: EditText,
        til: TextInputLayout,
        block: (String?) -> Unit
    ): TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Hides the shared error line and clears this field's error before the new value
                // reaches the presenter.
                binding.errorText.visibility = View.GONE
                til.error = null
                til.isErrorEnabled = false
                block(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { view.addTextChangedListener(it) }

    private fun setOnEditorAction(view: EditText, block: (String) -> Unit) {
        // Returning true consumes Done and Next, so the keyboard's default handling, such as
        // moving focus, does not run for them. Other actions return false and keep it.
        view.setOnEditorActionListener { v, actionId, _ ->
            val handled =
                actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
            if (handled) {
                // Sends the field's current text again, so submitted values match what is on
                // screen even without a later edit.
                block(v.text.toString())
            }
            handled
        }
    }

    // Collapses the app bar when an input field gains focus
    private fun setFocusScrollListener(view: EditText) {
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.appBar.setExpanded(false, true)
            }
        }
    }

    /**
     * Each of the three fields gets the same watcher, editor action and focus behavior, differing
     * only in which presenter setter receives the text.
     */
    private fun setupInputFields() {
        // Old password
        binding.oldPasswordEt.let { view ->
            val til = binding.oldPasswordTil
            addValidatedTextWatcher(view, til) { presenter.setOldPassword(it) }
            setOnEditorAction(view) { presenter.setOldPassword(it) }
            setFocusScrollListener(view)
        }

        // New password
        binding.newPasswordEt.let { view ->
            val til = binding.newPasswordTil
            // Editing the new password also clears the repeat field's error, since a matching
            // error depends on both fields.
            addValidatedTextWatcher(view, til) {
                presenter.setNewPassword(it)
                binding.newPasswordRepeatTil.error = null
                binding.newPasswordRepeatTil.isErrorEnabled = false
            }
            setOnEditorAction(view) { presenter.setNewPassword(it) }
            setFocusScrollListener(view)
        }

        // Repeat new password
        binding.newPasswordRepeatEt.let { view ->
            val til = binding.newPasswordRepeatTil
            addValidatedTextWatcher(view, til) { presenter.setNewPasswordRepeat(it) }
            setOnEditorAction(view) { presenter.setNewPasswordRepeat(it) }
            setFocusScrollListener(view)
        }
    }
}
