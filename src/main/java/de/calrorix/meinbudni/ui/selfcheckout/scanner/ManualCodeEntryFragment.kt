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
import de.calrorix.meinbudni.databinding.FragmentManualCodeEntryBinding
import app.deeplink.BrandText
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import de.calrorix.meinbudni.ui.common.viewBinding
import ui.extensions.ButtonUtils
import extensions.InputFieldBinder
import ui.extensions.OfferMerger
import extensions.hideKeyboard
import extensions.repeatOnLifecycle
import extensions.screenHeight
import feedback.FeedbackUtils
import de.calrorix.meinbudni.ui.selfcheckout.BottomSheetState
import de.calrorix.meinbudni.ui.selfcheckout.ScanState
import de.calrorix.meinbudni.ui.selfcheckout.SelfCheckoutViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ManualCodeEntryFragment : BottomSheetDialogFragment() {

    /**
     * Lazy so the activity is only required on first use, after the fragment is attached.
     */
    private val viewModel: SelfCheckoutViewModel by lazy(::createViewModel)
    private val scanHandler: ScreenTracker = PageViewTrackerImpl(this@ManualCodeEntryFragment)
    private val binding by viewBinding(FragmentManualCodeEntryBinding::bind)

    @Inject lateinit var analytics: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before setupViews, whose tab listener uses analytics.
        BelreniaApplication.components.appComponent().inject(this)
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
            setOnShowListener { dialogInterface ->
                configureBottomSheet(this, dialogInterface)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the sheet expanded and not swipe-dismissable while visible.
        viewModel.setBottomSheetState(BottomSheetState.ExpandedNotHideableState)
    }

    /**
     * Set before super so the view model sees the collapsed state while this fragment is still
     * resumed.
     */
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

        b.tabs.h(object : TabLayout.c_2 {
            override fun a(tab: TabLayout.f_2?) {}
            override fun b(tab: TabLayout.f_2?) {
                // The prefix text doubles as the mode flag read by enteredCode, so it must stay
                // null for every tab except the one that sets it.
                b.manualCodeEntryCodeTil.setPrefixText(if (tab?.g() == 1) {
                    analytics.trackMetaData(ScanGoScreens.instance.manualPznEntry)
                    getString(R.string.manual_code_entry_prefix_pzn)
                } else {
                    analytics.trackMetaData(ScanGoScreens.instance.manualEanEntry)
                    null
                })
            }
            override fun c(tab: TabLayout.f_2?) {}
        })

        InputFieldBinder.bind(b.manualCodeEntryCodeEt, b.manualCodeEntryCodeTil) { updateSubmitEnabled(b, it) }

        requestFocusAndShowKeyboard(b.manualCodeEntryCodeEt)

        b.manualCodeEntryCodeSubmitBtn.setOnClickListener { onSubmitClicked(it) }
    }

    private fun updateSubmitEnabled(binding: FragmentManualCodeEntryBinding, text: String?) {
        // Submit stays disabled for null text or fewer than 7 characters; exactly 7 characters
        // enables it.
        binding.manualCodeEntryCodeSubmitBtn.isEnabled = text != null && text.length >= 7
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.processScanCode(enteredCode, true)
        analytics.trackMetaData(ScanGoScreens.instance.articleEntry)
    }

    private fun collectEvents() {
        // Collecting while at least CREATED keeps scan results arriving even when the sheet is
        // paused, as long as the view exists.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.scanEvents.collect {
                when (it) {
                    is ScanState.Scanned -> showSubmitProgress()
                    is ScanState.Idle -> {
                        binding.manualCodeEntryCodeEt.hideKeyboard()

                        FeedbackUtils.pulse(binding.root)
                        showError(getString(R.string.manual_code_entry_offline))
                    }
                    is ScanState.AddedManually -> {
                        showAddedFeedback()
                        // Cleared before tracking so the new state is not merged with a previous
                        // one.
                        scanHandler.clear()
                        scanHandler.track(ScanGoStates.instance.makeManualArticleState(OfferMerger.toOfferMap(it.product)), true)
                    }
                    is ScanState.Rejected -> showError(it.message)
                    is ScanState.Error -> showError(getString(R.string.manual_code_entry_error))
                }
            }
        }
    }

    // Stretches the bottom sheet to full height with a transparent background
    private fun configureBottomSheet(dialog: Dialog, @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface) {
        // Null when the dialog lacks the Material sheet container; then no styling is applied.
        val bottomSheet = dialog.findViewById<View>(MaterialR.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.run {
            background = null
            // MATCH_PARENT together with the peek height below lets the sheet open at full screen
            // height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            BottomSheetBehavior.from(this).o0(screenHeight(requireActivity(), true))
        }
    }

    private fun createViewModel() : SelfCheckoutViewModel {
        // Scoped to the activity so this sheet shares one SelfCheckoutViewModel with the
        // activity's other screens; the factory ignores modelClass and always returns that type.
        return ViewModelProvider(
            requireActivity() ?: throw NullPointerException("activity must not be null to create ViewModel"),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return BelreniaApplication.components.appComponent().selfCheckoutViewModel() as T
                }
            })[SelfCheckoutViewModel::class.java]
    }

    private fun requestFocusAndShowKeyboard(view: View) {
        view.requestFocus()
        // Showing the keyboard without window focus is ignored, so otherwise this waits for the
        // first focus gain.
        if (view.hasWindowFocus()) {
            // No need to wait for focus when we already have focus
            postShowKeyboard(view)
        } else view.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    postShowKeyboard(view)
                    // Removed after the first focus gain so the keyboard is requested only once.
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }

    private fun postShowKeyboard(view: View) {
        // Skips the request if focus moved elsewhere in the meantime; posting defers it until the
        // view is attached and laid out.
        if (view.isFocused) {
            view.post { showKeyboardNow(view) }
        }
    }

    private fun showKeyboardNow(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private val enteredCode: String
        get() = binding.let {
            val code = it.manualCodeEntryCodeEt.text
            // A non-null prefix means the PZN tab is active, so the code gets a leading dash, e.g.
            // input "1234567" is submitted as "-1234567"; otherwise the raw text is sent
            // unchanged.
            if (it.manualCodeEntryCodeTil.prefixText != null) "-$code" else "$code"
        }

    private fun showSubmitProgress() {
        ButtonUtils.setLoading(binding.manualCodeEntryCodeSubmitBtn, true)
    }

    private fun showError(message: String) {
        val b = binding
        ButtonUtils.setLoading(b.manualCodeEntryCodeSubmitBtn, false)
        // After an error the button stays disabled until the next text change runs
        // updateSubmitEnabled again.
        b.manualCodeEntryCodeSubmitBtn.isEnabled = false
        b.manualCodeEntryCodeTil.run {
            isErrorEnabled = true
            error = message
        }
    }

    private fun showAddedFeedback() {
        val button = binding.manualCodeEntryCodeSubmitBtn
        // Removing the listener stops the same code from being submitted again while the added
        // feedback is shown.
        button.setOnClickListener(null)
        ButtonUtils.setLoading(button, false)
        button.setText(R.string.manual_code_entry_added)
        button.setIconResource(R.drawable.ic_check)
        lifecycleScope.launch {
            // lifecycleScope cancels this delay if the fragment is destroyed first, so nothing
            // after it runs on a dead fragment.
            delay(600)
            E3()
        }
    }

    companion object {
        fun newInstance() = ManualCodeEntryFragment()
    }
}
