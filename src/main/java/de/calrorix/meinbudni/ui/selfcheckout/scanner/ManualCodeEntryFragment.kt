/*
 * A bottom sheet where the user types an article code by hand and submits it to the self-checkout
 * view model shared with the activity. The sheet then shows the resulting scan state as progress,
 * an error or a confirmation. onViewCreated wires up the tab switch between an unprefixed and a
 * prefixed code, the length gate on the submit button and the keyboard, then starts collecting
 * scan events. onResume and onPause report to the same view model whether the sheet is expanded.
 * After a successful add, the sheet dismisses itself after a short delay.
 */
package de.calrorix.meinbudni.ui.selfcheckout.scanner

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.ManualCodeEntryBinding
import app.deeplink.BrandText
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import de.calrorix.meinbudni.ui.common.viewBinding
import ui.extensions.setProgressVisible
import ui.extensions.addTextWatcher
import ui.extensions.scoProductParams
import ui.extensions.hideKeyboard
import ui.extensions.launchWhenState
import ui.extensions.screenHeight
import ui.extensions.TextViewUtils
import de.calrorix.meinbudni.ui.selfcheckout.BottomSheetState
import de.calrorix.meinbudni.ui.selfcheckout.ScanState
import de.calrorix.meinbudni.ui.selfcheckout.SelfCheckoutViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay

class ManualCodeEntryFragment : BottomSheetDialogFragment() {

    /**
     * Created lazily, so requireActivity is called only on first use, once the fragment is
     * attached.
     */
    private val viewModel: SelfCheckoutViewModel by lazy(::createViewModel)
    private val scanHandler: ScreenTracker = PageViewTrackerImpl(this@ManualCodeEntryFragment)
    private val binding by viewBinding(ManualCodeEntryBinding::bind)

    @Inject lateinit var analytics: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run here, before setupViews or collectEvents read the lateinit
        // analytics field; otherwise that read throws.
        BelreniaApplication.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manual_code_entry, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Configured in the show listener because the sheet's container view only exists once
            // the dialog is shown.
            setOnShowListener { dialogInterface ->
                configureBottomSheet(this, dialogInterface)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setBottomSheetState(BottomSheetState.ExpandedNotHideableState)
    }

    override fun onPause() {
        viewModel.setBottomSheetState(BottomSheetState.CollapsedState)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectEvents()
    }

    private fun setupViews() {
        val b = binding

        b.headlineTv.text = BrandText.normalizeBrandName(getString(R.string.manual_code_entry_headline))

        b.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position 1 sets the prefix. Any other position, including a null tab, clears
                // it. Whether a prefix is present later decides the form of enteredCode.
                b.codeLayout.setPrefixText(if (tab?.position == 1) {
                    analytics.trackMetaData(ScanGoScreens.manualPznEntry)
                    getString(R.string.manual_code_entry_prefix_pzn)
                } else {
                    analytics.trackMetaData(ScanGoScreens.manualEanEntry)
                    null
                })
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        b.codeEdit.addTextWatcher(b.codeLayout) { updateSubmitEnabled(b, it) }

        requestFocusAndShowKeyboard(b.codeEdit)

        b.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun updateSubmitEnabled(binding: ManualCodeEntryBinding, text: String?) {
        // Null counts as empty. For example, six characters keep the button disabled and seven
        // enable it.
        binding.submitButton.isEnabled = text != null && text.length >= 7
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Sends the code built by enteredCode, including the prefix marker.
        viewModel.processScanCode(enteredCode, true)
        analytics.trackMetaData(ScanGoScreens.captureArticle)
    }

    private fun collectEvents() {
        // Launched on the view's lifecycle owner, so collection is tied to this view and not to
        // the fragment instance.
        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            viewModel.getScanEvents().collect {
                when (it) {
                    is ScanState.Scanned -> showSubmitProgress()
                    is ScanState.Idle -> {
                        // An Idle state is shown as the offline message. The keyboard is hidden
                        // first so that the error stays in view.
                        binding.codeEdit.hideKeyboard()

                        TextViewUtils.pulse(binding.root)
                        showError(getString(R.string.manual_code_entry_offline))
                    }
                    is ScanState.AddedProductManualCodeEntry -> {
                        showAddedFeedback()
                        // The tracker is cleared before tracking, so only the manual-article state
                        // is recorded for this add.
                        scanHandler.clear()
                        scanHandler.track(ScanGoStates.makeManualArticleState(it.scoProduct.scoProductParams()), true)
                    }
                    is ScanState.Rejected -> showError(it.message)
                    is ScanState.Error -> showError(getString(R.string.manual_code_entry_error))
                    is ScanState.AddedProductScan -> Unit
                }
            }
        }
    }

    // Stretches the bottom sheet to full height with a transparent background
    private fun configureBottomSheet(dialog: Dialog, @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface) {
        // The safe cast yields null if the view is missing or is not a FrameLayout, and the sheet
        // is then left as is.
        val bottomSheet = dialog.findViewById<View>(MaterialR.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.run {
            background = null
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // With the peek height equal to the screen height, the sheet opens at its full height
            // instead of at the default peek.
            BottomSheetBehavior.from(this).setPeekHeight(requireActivity().screenHeight(true))
        }
    }

    private fun createViewModel() : SelfCheckoutViewModel {
        // Keyed to the activity, so this returns the activity's existing instance if there is one.
        // The factory builds a new one from the app component only when none exists yet.
        return ViewModelProvider(
            requireActivity() ?: throw NullPointerException("activity must not be null to create ViewModel"),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return BelreniaApplication.appComponent.selfCheckoutViewModel() as T
                }
            })[SelfCheckoutViewModel::class.java]
    }

    private fun requestFocusAndShowKeyboard(view: View) {
        view.requestFocus()
        // If the window already has focus, the keyboard can be requested right away. Otherwise the
        // request waits for the first focus gain.
        if (view.hasWindowFocus()) {
            // No need to wait for focus when we already have focus
            postShowKeyboard(view)
        } else view.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    postShowKeyboard(view)
                    // The listener removes itself after the first focus gain, so the keyboard is
                    // requested only once.
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }

    private fun postShowKeyboard(view: View) {
        // Skipped if focus moved to another view while waiting.
        if (view.isFocused) {
            // Posting runs the request after the current message, once the view is laid out.
            view.post { showKeyboardNow(view) }
        }
    }

    private fun showKeyboardNow(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private val enteredCode: String
        get() = binding.let {
            val code = it.codeEdit.text
            // Only a leading dash marks the prefix; the prefix text itself is not sent. For
            // example, 1234567 on the prefixed tab becomes -1234567, and stays 1234567 on the
            // other tab.
            if (it.codeLayout.prefixText != null) "-$code" else "$code"
        }

    private fun showSubmitProgress() {
        binding.submitButton.setProgressVisible(true)
    }

    private fun showError(message: String) {
        val b = binding
        b.submitButton.setProgressVisible(false)
        // The button stays disabled until the next text change runs updateSubmitEnabled again.
        b.submitButton.isEnabled = false
        b.codeLayout.run {
            isErrorEnabled = true
            error = message
        }
    }

    private fun showAddedFeedback() {
        val button = binding.submitButton
        // Removing the listener stops a second submission during the delay before dismissal.
        button.setOnClickListener(null)
        button.setProgressVisible(false)
        button.setText(R.string.manual_code_entry_added)
        button.setIconResource(R.drawable.ic_check)
        // The delay runs only while the fragment is resumed, so a paused sheet waits before it is
        // dismissed.
        lifecycleScope.launchWhenResumed {
            delay(600)
            dismiss()
        }
    }

    companion object {
        fun newInstance() = ManualCodeEntryFragment()
    }
}
