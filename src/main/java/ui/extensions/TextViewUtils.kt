package ui.extensions

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.style.FontStyleSpan
import app.deeplink.TextFormats.TextBinder

fun TextView.clearEndDrawables() = setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

/**
 * Limits the max lines to the number of lines that fit into the
 * view's height without its paddings.
 */
private fun TextView.setMaxLinesToFit() {
    // Integer division drops a partial line: 100 px of content at a 24 px line height gives 4
    // lines.
    maxLines = (measuredHeight - paddingTop - paddingBottom) / lineHeight
}

fun TextView.applyTextStyle(
    context: Context,
    textAppearance: Int,
    @FontRes fontId: Int,
) {
    // The link color is saved first because the text appearance can overwrite it. It is restored
    // at the end.
    val linkTextColor = linkTextColors
    // From API 26 the typeface comes from the text appearance. Older versions need the font set
    // separately.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        setTextAppearance(textAppearance)
    } else {
        @Suppress("DEPRECATION")
        setTextAppearance(context, textAppearance)
        typeface = ResourcesCompat.getFont(context, fontId)
    }
    // The spacing is an extra amount added to each line, with the multiplier kept at 1.
    setLineSpacing(context.resolveLineSpacing(textAppearance).toFloat(), 1.0f)
    setLinkTextColor(linkTextColor)
}

/**
 * Set's the [value] on the [TextView] and cuts it with an ellipsis if
 * the text is larger than the max-lines that actually can be shown.
 * This method only makes sense if the text view uses a static height
 * and not "wrap_content" since we calculate the max lines based
 * on the height.
 */
fun TextView.setEllipsizedText(value: String) {
    require(layoutParams.height != WRAP_CONTENT) { "Do not use this function with wrap_content height!" }
    // Before layout the height is unknown, so max lines are computed on the next layout pass. The
    // listener removes itself so it runs only once.
    if (!isLaidOut || isLayoutRequested) {
        // UI dimensions are not yet calculated
        // Register listener to get the dimensions
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                (this@setEllipsizedText).setMaxLinesToFit()

                // apply max lines to text
                text = text
            }
        })
    } else {
        // Dimensions are already available here.
        // Just calculate the maxlines and set the text.
        setMaxLinesToFit()

        // apply max lines to text
        text = text
    }
    // Ellipsize and the value are applied right away, even when max lines are only set on a later
    // layout.
    ellipsize = TextUtils.TruncateAt.END
    setTextOrGone(value)
}

fun TextView.setTextOrGone(value: CharSequence?) {
    // Blank counts as empty, so "  " hides the view just like null. The old text is kept while the
    // view is hidden.
    if (value.isNullOrBlank()) {
        isVisible = false
    } else {
        isVisible = true
        text = value
    }
}

fun TextView.setTextResOrGone(@StringRes resId: Int?) {
    // A null or non-positive id hides the view and leaves the previous text in place.
    if ((resId ?: 0) <= 0) {
        isVisible = false
    } else {
        isVisible = true
        setText(resId!!)
    }
}

fun TextView.setTextOrInvisible(value: CharSequence?) {
    if (value.isNullOrBlank()) {
        // Invisible keeps the view's space in the layout, unlike setTextOrGone.
        isInvisible = true
    } else {
        isVisible = true
        text = value
    }
}

fun TextView.setHighlightedLinks(
    source: String,
    listener: TextBinder,
    linkTypeface: Typeface?,
    vararg highlightString: String,
) {
    val spannable = SpannableString(source)
    highlightString.forEach { link ->
        val start = source.indexOf(link)
        if (start < 0) return@forEach
        val end = start + link.length
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The clicked link's text is passed back so one listener can tell links apart.
                    listener.bind(link, widget as TextView)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (linkTypeface != null) {
            spannable.setSpan(FontStyleSpan(linkTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    setText(spannable)
    // ClickableSpan clicks fire only with LinkMovementMethod set.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.highlightText(
    str: CharSequence,
    highlightedText: String,
    @ColorRes colorResId: Int?,
    @FontRes fontResId: Int?,
) {
    // BufferType.SPANNABLE lets the spans below be attached to the shown text.
    setText(str, TextView.BufferType.SPANNABLE)
    val spannableText = text as? Spannable
    // Only the first occurrence is styled. A null color or font skips that span.
    val start = str.indexOf(highlightedText)
    if (start < 0) return
    val end = start + highlightedText.length
    colorResId?.let {
        val colorSpan = ForegroundColorSpan(getColor(context, colorResId))
        spannableText?.setSpan(
            colorSpan,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    fontResId?.let {
        val typeface = ResourcesCompat.getFont(context, it)
        typeface?.let {
            spannableText?.setSpan(
                FontStyleSpan(typeface),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * The text view helpers for callers that pass the view as an argument.
 */
object TextViewUtils {

    private const val PULSE_SCALE = 1.2f
    private const val PULSE_DURATION_MS = 150L

    /**
     * Grows the view and shrinks it back once, to draw the eye to it.
     */
    @JvmStatic
    fun pulse(view: View) {
        view.animate().cancel()
        view.animate()
            .scaleX(PULSE_SCALE)
            .scaleY(PULSE_SCALE)
            .setDuration(PULSE_DURATION_MS)
            .withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(PULSE_DURATION_MS).start()
            }
            .start()
    }

    /**
     * Sets the text when the view is there; a view already gone (null) is skipped.
     */
    @JvmStatic
    fun setTextSafe(textView: TextView?, value: CharSequence?) {
        textView?.text = value
    }

    @JvmStatic
    fun setHighlightedLinks(
        textView: TextView,
        source: String,
        listener: TextBinder,
        linkTypeface: Typeface?,
        vararg highlightString: String,
    ) = textView.setHighlightedLinks(source, listener, linkTypeface, *highlightString)
}
