/*
 * Drives the card-number entry step of onboarding. It picks texts, header image and keyboard type
 * from the presenter's card type. It enables the action button only while the presenter judges the
 * input valid, and it hands submitted text to the presenter. The presenter reports back through
 * the view callbacks. These switch the button between progress, disabled-with-error and enabled
 * states, or forward messages to the host activity, which must implement OnBoardingFlowView.
 * onCreate injects dependencies and records the page view before onViewCreated wires up the
 * listeners.
 */
package de.calrorix.meinbudni.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.binding.CardNumberInputBinding
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import app.tracking.PageCatalog
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding
import ui.extensions.bindProgressToLifecycle
import ui.extensions.hideKeyboard
import ui.extensions.setProgressVisible
import ui.extensions.showKeyboard
import ui.extensions.syncToolbarHeight

class CardNumberInputFragment : MvpFragment<OnBoardingLoginPresenterView, CardNumberInputPresenter>(), OnBoardingLoginPresenterView {
    /**
     * Host activity, set in onAttach and cleared in onDetach; calls through it are null-safe, so
     * callbacks arriving after detach are dropped.
     */
    private var listener: OnBoardingFlowView? = null

    private val binding: CardNumberInputBinding by viewBinding(CardNumberInputBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // OnBoardingFlowView.
        listener = context as OnBoardingFlowView
    }

    override fun createPresenter(): CardNumberInputPresenter {
        // Mosby calls this to obtain the presenter, which comes from the application component
        // rather than being built here.
        return BelreniaApplication.appComponent.getCardInputPresenter()
    }

    /**
     * Forwards the given text unchanged to the host, shown as a toast.
     */
    override fun showEmailError(belreniaId: String) {
        listener?.showToast(belreniaId)
    }

    /**
     * Called when a remote card check starts: shows the button's progress indicator and clears any
     * earlier error.
     */
    override fun onLoginClicked() {
        binding.actionBtn.setProgressVisible(true)
        binding.inputLayout.error = null
        binding.inputLayout.isErrorEnabled = false

    }

    /**
     * Failure state: stops progress and disables the button with a try-again label; the
     * TextWatcher in onViewCreated re-enables it on the next edit that passes validation.
     */
    override fun onRegisterClicked() {
        binding.actionBtn.apply {
            setProgressVisible(false)
            isEnabled = false
            setText(R.string.try_again)
        }
        binding.inputLayout.apply {
            error = getString(R.string.validation_error)
            isErrorEnabled = true
        }
    }

    /**
     * Forwards the text to the host's showMessage; after a successful remote check the interactor
     * passes the entered card number here.
     */
    override fun showPasswordError(cardNumber: String) {
        listener?.showMessage(cardNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
        // viewHelper is declared further down, but as a property initializer it runs during
        // construction, so it is already set here.
        viewHelper.track(PageCatalog.login)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_number_input, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment leaves the foreground.
        binding.inputEditText.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        BelreniaApplication.appComponent.trackingComponent.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setupBackToolbarWith(requireActivity() as AppCompatActivity)
            collapsingToolbar.syncToolbarHeight(headerIv)

            // Action Button Loading State
            actionBtn.bindProgressToLifecycle(viewLifecycleOwner)
            // Tapping the button and the keyboard's done action both go through submitCardNumber.
            actionBtn.setOnClickListener {
                submitCardNumber()
            }

            // Texts, header image and input type depend on whether a DeutschlandCard is used
            if (presenter.isDeutschlandCard()) {
                headlineTv.text = getString(R.string.card_number_input_title_dc).normalizeBrandName()
                descriptionTv.setText(R.string.card_number_input_description_dc)
                inputLayout.hint = getString(R.string.register_number)
                headerIv.setImageResource(R.drawable.bg_login_dc)
                // Digits-only keyboard for DeutschlandCard numbers, while the other branch allows
                // email-style text.
                inputEditText.inputType = android.text.InputType.TYPE_CLASS_NUMBER
            } else {
                headlineTv.text = getString(R.string.card_number_input_title).normalizeBrandName()
                descriptionTv.setText(R.string.card_number_input_description)
                inputLayout.hint = getString(R.string.register_email_or_number)
                headerIv.setImageResource(R.drawable.bg_login_woman_laughing)
                inputEditText.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            // Submits on the IME done action unless the accompanying key event is Back; returning
            // true consumes the action, and false leaves any other action to the system.
            inputEditText.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE
                    && (event == null || event.keyCode != KeyEvent.KEYCODE_BACK)) {
                    submitCardNumber()
                    true
                } else false
            }
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    val number = charSequence.toString()
                    // Runs on every keystroke. The presenter accepts only non-null text of at
                    // least ten characters, so '123456789' keeps the button disabled and typing a
                    // tenth digit enables it. An invalid entry disables the button but leaves an
                    // existing error message in place.
                    val isValid = presenter.isValidCardNumber(number)
                    binding.actionBtn.isEnabled = isValid
                    if (isValid) {
                        binding.inputLayout.error = null
                        binding.inputLayout.isErrorEnabled = false
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
            // Opens the keyboard on the input as soon as the view is set up.
            inputEditText.showKeyboard()
        }
    }

    private fun submitCardNumber() {
        // A null editable is passed on as an empty string.
        presenter.checkCardNumber(binding.inputEditText.text?.toString() ?: "")
        binding.inputEditText.hideKeyboard()
    }
    
    /**
     * Page-view tracker bound to this fragment, used once in onCreate.
     */
    private val viewHelper: ScreenTracker = PageViewTrackerImpl(this)

    companion object CardNumberInputFragmentFactory {
        fun create(): CardNumberInputFragment {
            return CardNumberInputFragment()
        }
    }
}
