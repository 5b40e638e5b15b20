/*
 * Provides a search toolbar view around an input field from ToolbarSearchBinding. XML attributes
 * decide once which scanner, voice, add, back and logo controls exist. Each text change restyles
 * the field, toggles the trailing buttons, and emits the new distinct text through a
 * BehaviorSubject exposed as textObservable. Button taps reach the caller as InputSource values or
 * a submitted string through SearchActionListener. setPrediction and setSearch change the text
 * with the watcher detached, so those edits are not emitted. The subject is completed when the
 * view leaves the window while it has observers, and after that no text is emitted again.
 */
package de.calrorix.meinbudni.ui.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ToolbarSearchBinding
import de.calrorix.meinbudni.R
import rx.Observable
import rx.subjects.BehaviorSubject
import ui.extensions.applyTextStyle
import ui.extensions.hideKeyboard
import ui.extensions.showKeyboard
import java.util.Locale

class SearchCompoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcher,
    TextView.OnEditorActionListener {

    /**
     * These flags are read only in applyAttributes, so a view built in code without attrs keeps
     * all three false.
     */
    private var showScanner: Boolean = false
    private var showVoice: Boolean = false
    private var showAddAction: Boolean = false

    interface SearchActionListener {
        fun onSearchSubmitted(searchString: String)
        fun onInputSourceSelected(inputSource: InputSource)
    }

    enum class InputSource {
        SCANNER, VOICE_INPUT, READY, INPUT_DELETE, FILTER, ADD
    }

    var onSearchActionButtonClickListener: SearchActionListener? = null

    var onEditorActionListener: TextView.OnEditorActionListener? = null

    var additionalOnFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Late subscribers get the latest text replayed, but nothing is emitted until the first real
     * change because there is no initial value.
     */
    private val textSubject: BehaviorSubject<String> = BehaviorSubject.create()

    val textObservable: Observable<String> = textSubject

    /**
     * Suppresses duplicate emissions. Because it starts as "", clearing an already empty field
     * emits nothing.
     */
    private var lastText: String = ""

    private val binding: ToolbarSearchBinding =
        ToolbarSearchBinding.inflate(LayoutInflater.from(context), this, true)

    val toolbarSearchCl: ConstraintLayout
        get() = binding.toolbarSearchCl

    val text: String
        get() = binding.toolbarSearchInputEd.text.toString()

    init {
        binding.toolbarSearchHintTv.visibility = View.GONE
        binding.toolbarSearchUnderline.visibility = View.GONE
        binding.toolbarSearchInputEd.visibility = View.VISIBLE
        // Left padding is forced to 0 while the view's own top, right and bottom padding are
        // copied onto the inner layout.
        binding.toolbarSearchCl.setPadding(
            0,
            paddingTop,
            paddingRight,
            paddingBottom
        )

        // Gaining focus with text shows the delete button, but losing focus does not hide it here.
        // The extra listener is called after that in both cases.
        val focusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus && binding.toolbarSearchInputEd.length() > 0) {
                binding.toolbarSearchInputDeleteIb.visibility = View.VISIBLE
            }
            additionalOnFocusChangeListener?.onFocusChange(v, hasFocus)
        }

        binding.toolbarSearchInputEd.apply {
            addTextChangedListener(this@SearchCompoundView)
            setOnEditorActionListener(this@SearchCompoundView)
            onFocusChangeListener = focusChangeListener
        }
        updateFontStyle(false)

        binding.toolbarSearchVoiceIb.setOnClickListener {
            onSearchActionButtonClickListener?.onInputSourceSelected(InputSource.VOICE_INPUT)
        }
        binding.toolbarSearchScannerIb.setOnClickListener {
            onSearchActionButtonClickListener?.onInputSourceSelected(InputSource.SCANNER)
        }
        binding.toolbarSearchBackArrowIb.setOnClickListener {
            onSearchActionButtonClickListener?.onInputSourceSelected(InputSource.READY)
        }
        // setText(null) runs the text watcher first, which hides the delete button and may emit
        // "". Only after that is INPUT_DELETE reported.
        binding.toolbarSearchInputDeleteIb.setOnClickListener {
            binding.toolbarSearchInputEd.setText(null)
            binding.toolbarSearchPredictionTv.apply { setText(null); visibility = View.GONE }
            onSearchActionButtonClickListener?.onInputSourceSelected(InputSource.INPUT_DELETE)
        }
        binding.toolbarSearchInputAddIb.setOnClickListener {
            onSearchActionButtonClickListener?.onSearchSubmitted(binding.toolbarSearchInputEd.text.toString())
        }

        // Runs last, so the visibility it sets overrides the layout defaults. With null attrs, the
        // button visibility stays as inflated.
        applyAttributes(attrs)

    }

    private fun updateAddVisibility(visible: Boolean) {
        binding.toolbarSearchInputAddIb.visibility = if (visible && showAddAction) View.VISIBLE else View.GONE
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            with(context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SearchCompoundView,
                0,
                0
            )) {
                showScanner = getBoolean(R.styleable.SearchCompoundView_show_scanner, false)
                showVoice = getBoolean(R.styleable.SearchCompoundView_show_voice, false)
                showAddAction = getBoolean(R.styleable.SearchCompoundView_show_add_action, false)
                val showBack = getBoolean(R.styleable.SearchCompoundView_show_back_arrow, false)
                val showLogo = getBoolean(R.styleable.SearchCompoundView_show_logo, false)
                val requestFocus = getBoolean(R.styleable.SearchCompoundView_show_keyboard, false)
                val hint = getString(R.styleable.SearchCompoundView_hint)
                binding.toolbarSearchInputEd.hint = hint
                // Skipped in the layout editor, where showing a keyboard makes no sense.
                if (!isInEditMode && requestFocus) {
                    binding.toolbarSearchInputEd.showKeyboard()
                    // After showing the keyboard the field stays focusable in touch mode,
                    // and descendant focus is set so the layout does not keep focus itself.
                    binding.toolbarSearchInputEd.isFocusableInTouchMode = true
                    descendantFocusability = FOCUS_AFTER_DESCENDANTS
                }
                binding.toolbarSearchScannerIb.visibility = if (showScanner) View.VISIBLE else View.GONE
                binding.toolbarSearchVoiceIb.visibility = if (showVoice) View.VISIBLE else View.GONE
                // The action container stays visible if any of the three actions is enabled, even
                // when the add button alone is enabled and currently hidden.
                binding.toolbarSearchActionLl.visibility =
                    if (showScanner || showVoice || showAddAction) View.VISIBLE else View.GONE
                binding.toolbarSearchLogoIv.visibility = if (showLogo) View.VISIBLE else View.GONE
                binding.toolbarSearchBackArrowIb.visibility = if (showBack) View.VISIBLE else View.GONE
                // The TypedArray has to be recycled after its values are read.
                recycle()
            }
        }
    }

    /**
     * The scanner and voice buttons change only if they were enabled by attributes. The scanner
     * hides whenever there is text, while voice hides only when the add action is also enabled.
     * Any change hides the prediction until setPrediction shows it again.
     */
    private fun updateTrailingControls(hasText: Boolean) {
        if (showScanner) {
            binding.toolbarSearchScannerIb.visibility = if (hasText) View.GONE else View.VISIBLE
        }
        if (showVoice) {
            binding.toolbarSearchVoiceIb.visibility = if (showAddAction && hasText) View.GONE else View.VISIBLE
        }
        binding.toolbarSearchInputDeleteIb.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.toolbarSearchPredictionTv.visibility = View.GONE
    }

    private fun updateFontStyle(hasText: Boolean) {
        if (hasText)
            binding.toolbarSearchInputEd.applyTextStyle(context, R.style.UbuMed1622Blue_Font, R.font.ubuntu_medium)
        else
            binding.toolbarSearchInputEd.applyTextStyle(context, R.style.UbuReg1624Grey_Font, R.font.ubuntu_regular)
    }

    fun clearText() {
        binding.toolbarSearchInputEd.setText(null)
        binding.toolbarSearchPredictionTv.apply { setText(null); visibility = View.GONE }
    }

    fun resetText() {
        clearText()
    }

    /**
     * Called after onTextChanged has updated the controls. Nothing is emitted once the subject has
     * completed.
     */
    override fun afterTextChanged(s: Editable?) {
        s.toString().let { text ->
            if (!textSubject.hasCompleted() && text != lastText) {
                lastText = text
                textSubject.onNext(text)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Completion happens only when someone is subscribed. It is permanent, so reattaching the
        // view does not resume emissions.
        if (textSubject.hasObservers()) {
            textSubject.onCompleted()
        }
        super.onDetachedFromWindow()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /* no-op */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Whitespace-only text counts as empty, so "  " keeps the regular grey style and hides the
        // delete button.
        val hasText = !s.isNullOrBlank()
        updateFontStyle(hasText)
        updateAddVisibility(hasText)
        updateTrailingControls(hasText)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The external listener's return value is ignored. Only IME_ACTION_SEARCH is consumed
        // here, clearing focus and hiding the keyboard, and other actions return false so default
        // handling still runs.
        onEditorActionListener?.onEditorAction(v, actionId, event)

        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                with(binding.toolbarSearchInputEd) {
                    clearFocus()
                    hideKeyboard()
                }
                true
            }
            else -> {
                false
            }
        }
    }

    fun setFocus(value: Boolean) {
        if (!value) {
            binding.toolbarSearchInputEd.clearFocus()
        } else {
            binding.toolbarSearchInputEd.requestFocus()
        }
    }

    /**
     * The prediction appears only when it starts with the typed text, ignoring case, and at least
     * 3 characters are typed. For example, "sh" with "Shampoo" hides it, while "sha" shows it. A
     * blank or non-matching prediction hides it.
     */
    fun setPrediction(prediction: String) {
        if (prediction.isNotBlank()) {
            val normalizedPrediction = prediction.lowercase(Locale.GERMANY)
            val normalizedQuery = text.lowercase(Locale.GERMANY)
            if (normalizedPrediction.startsWith(normalizedQuery)) {
                if (binding.toolbarSearchInputEd.length() >= 3) {
                    // The watcher is detached while the field is edited, so the case change
                    // neither emits on textObservable nor hides the prediction through
                    // updateTrailingControls.
                    binding.toolbarSearchInputEd.removeTextChangedListener(this)
                    binding.toolbarSearchPredictionTv.visibility = View.VISIBLE
                    val query = binding.toolbarSearchInputEd.text?.length ?: 0
                    // Replaces the typed text with the prediction's own casing for the same
                    // length: typing "sha" with prediction "Shampoo" gives "Sha". This relies on
                    // the prefix check having matched.
                    binding.toolbarSearchInputEd.text?.replace(0, query, prediction.subSequence(0, query))
                    binding.toolbarSearchPredictionTv.setText(prediction)
                    binding.toolbarSearchInputEd.addTextChangedListener(this)
                } else {
                    binding.toolbarSearchPredictionTv.visibility = View.GONE
                }
                return
            }
        }
        binding.toolbarSearchPredictionTv.visibility = View.GONE
    }

    /**
     * The text is replaced without the watcher, so nothing is emitted and lastText keeps the
     * previous value. The next typed change is compared against that older text.
     */
    fun setSearch(prediction: String) {
        binding.toolbarSearchInputEd.apply {
            removeTextChangedListener(this@SearchCompoundView)
            setText(prediction)
            binding.toolbarSearchPredictionTv.apply { setText(null); visibility = View.GONE }
            addTextChangedListener(this@SearchCompoundView)
            setFocus(false)
            binding.toolbarSearchInputDeleteIb.visibility = View.GONE
        }
        val hasText = prediction.isNotBlank()
        updateFontStyle(hasText)
        updateAddVisibility(hasText)
        // Focus was just cleared, so this normally passes false: the scanner and voice buttons
        // show and delete stays hidden, while the add button follows hasText alone.
        updateTrailingControls(binding.toolbarSearchInputEd.hasFocus() && hasText)
    }
}
