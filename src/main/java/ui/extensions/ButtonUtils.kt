/*
 * Replaces a TextView's text with a spinning circular progress drawable and later restores it, so
 * a button can show that it is busy. startProgress saves the current text and transformation
 * method into view tags and sets a visible flag tag. stopProgress reads those same tags back,
 * stops the drawable and clears the flag. Because of the flag, a second start or a second stop in
 * a row returns early. setProgressVisible is the public switch, and bindProgressToLifecycle runs
 * the stop path when the owner is destroyed.
 */
package ui.extensions

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import de.calrorix.meinbudni.R

private fun getProgressDrawable(textView: TextView): CircularProgressDrawable {
    return CircularProgressDrawable(textView.context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(textView.currentTextColor)
        // The bounds are a square the size of the ring's outer diameter. For example, a
        // centerRadius of 7.5 and a strokeWidth of 2.5 give 10 * 2 = 20 px.
        val dimen = (centerRadius + strokeWidth).toInt() * 2
        setBounds(0, 0, dimen, dimen)
        // A drawable inside a span has no view callback of its own. Routing invalidation to the
        // TextView is what makes each animation frame redraw.
        callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) = textView.invalidate()
            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) = Unit
            override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit
        }
    }
}

private fun stopProgress(textView: TextView) {
    val visible = textView.getTag(R.id.tag_textview_progress_visible) as? Boolean

    // Only an explicit false returns early. A view that never started (null tag) still runs the
    // restore steps, and the null tags then make them do nothing.
    if (visible == false) return

    val spannable = textView.text as? Spanned
    val progressDrawable = spannable
        ?.getSpans(0, textView.text.length, DynamicDrawableSpan::class.java)
        ?.mapNotNull { it.drawable as? CircularProgressDrawable }

    progressDrawable?.forEach { it.stop() }

    (textView.getTag(R.id.tag_textview_progress_transformation) as? TransformationMethod)
        ?.let { textView.transformationMethod = it }

    (textView.getTag(R.id.tag_textview_progress_text) as? String)
        ?.takeIf { it.isNotBlank() }
        ?.let { textView.text = it }

    textView.setTag(R.id.tag_textview_progress_visible, false)
}

private fun startProgress(textView: TextView) {
    val visible = textView.getTag(R.id.tag_textview_progress_visible) as? Boolean ?: false

    if (visible) return

    // Returning the flag consumes touches while progress is shown, so the button cannot be pressed
    // again. After a stop the listener stays in place but returns false.
    textView.setOnTouchListener { _, _ ->
        textView.getTag(R.id.tag_textview_progress_visible) as? Boolean ?: false
    }

    textView.setTag(R.id.tag_textview_progress_text, textView.text)
    // This is saved before isAllCaps is set below, because that setter replaces the transformation
    // method; stopProgress puts the saved one back.
    textView.setTag(R.id.tag_textview_progress_transformation, textView.transformationMethod)
    textView.setTag(R.id.tag_textview_progress_visible, true)

    val progress = getProgressDrawable(textView)
    val drawableSpan = object : DynamicDrawableSpan() {
        override fun getDrawable() = progress
    }


    SpannableString(" ").apply {
        // The span covers the single space, so the drawable takes that character's place.
        setSpan(drawableSpan, length - 1, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        textView.isAllCaps = false
        textView.text = this
    }



    progress.start()
}

fun TextView.setProgressVisible(visible: Boolean) {
    return when (visible) {
        true -> startProgress(this)
        else -> stopProgress(this)
    }
}

fun TextView.bindProgressToLifecycle(lifecycleOwner: LifecycleOwner) = lifecycleOwner.lifecycle.addObserver(object: LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopProgress(this@bindProgressToLifecycle)
        }
    }
})
