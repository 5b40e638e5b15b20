/*
 * A slide-to-confirm control: the user drags a thumb card along a track. Releasing it past 97.5%
 * of the track plays a checkmark animation and then calls the completion listener; otherwise the
 * thumb animates back to translation 0 with the forward icon. The touch handling turns raw screen
 * x into thumb translation using the screen position cached in onLayout. maxTrackWidth depends on
 * the laid-out width, so dragging relies on a prior layout. The shake animator is created at
 * construction but only started through updateAnimationState while the view is enabled.
 */
package de.calrorix.meinbudni.ui.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import de.calrorix.meinbudni.R

class SwipeToActionButton @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: ConstraintLayout(context, attrs, defStyleAttr) {

	private val thumbMargin = context.resources.getDimension(R.dimen.swipe_to_action_margin)
	private val labelView: TextView
	private val thumbCard: MaterialCardView
	private val thumbIcon: ImageView
	private var shakeAnimator: ValueAnimator? = null
	private var thumbSize: Float

	/**
	 * This is the furthest translation: a width of 300, a thumb of 60 and a margin of 8 give 300 -
	 * 60 - 16 = 224 px.
	 */
	private val maxTrackWidth get() = width - thumbCard.width - thumbMargin.twice()
	private val screenLocation = IntArray(2)

	val isDragging get() = dragging
	/**
	 * It is set on down and move events and cleared on up or cancel. slideToEnd(force = false)
	 * uses it to leave an active drag alone.
	 */
	private var dragging = false

	private var completionListener: (() -> Unit)? = null

	init {
		LayoutInflater.from(context).inflate(R.layout.view_swipe_to_action, this, true)
		labelView = findViewById<TextView>(R.id.swipeToActionTextTv)!!
		thumbCard = findViewById<MaterialCardView>(R.id.swipeToActionThumbCv)!!
		thumbIcon = findViewById<ImageView>(R.id.swipeToActionThumbIconIv)!!
		setupTouchListener()
		startShakeAnimation()
		thumbSize = resources.getDimension(R.dimen.swipe_to_action_thumb_size)
	}

	/**
	 * This stops the shake and fades the icon out over 100 ms. It then swaps in a checkmark that
	 * rotates from -45 degrees to 0 while fading in, and the end of that second animation invokes
	 * the completion listener.
	 */
	private fun animateThumbReset() {
		shakeAnimator?.cancel()
		thumbIcon.alpha = 1f
		val hideIndicator = thumbIcon.animate()
			.alpha(0f)
			.translationX(0f)
			.setInterpolator(DecelerateInterpolator())
			.setDuration(100)
		hideIndicator.setListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {}
			override fun onAnimationRepeat(animation: Animator) {}
			override fun onAnimationEnd(p0: Animator) {
				thumbIcon.setImageResource(R.drawable.ic_checkmark)
				thumbIcon.rotation = -45f
				thumbIcon.animate()
					.alpha(1f)
					.rotation(0f)
					.setInterpolator(AccelerateInterpolator())
					.setDuration(200)
					.setListener(object: Animator.AnimatorListener {
						override fun onAnimationStart(animation: Animator) {}
						override fun onAnimationRepeat(animation: Animator) {}

						override fun onAnimationEnd(animation: Animator) {
							completionListener?.invoke()
						}

						override fun onAnimationCancel(animation: Animator) {}
					})
					.start()
			}
			override fun onAnimationCancel(animation: Animator) {}
		})
		hideIndicator.start()
	}

	private fun animateThumbTo(view: View, targetX: Float, maxX: Float) {
		// Reaching the end of the track starts the checkmark sequence alongside this 250 ms slide.
		if (targetX == maxX) animateThumbReset()
		val animator = ValueAnimator.ofFloat(view.translationX, targetX)
		animator.duration = 250
		animator.addUpdateListener {
			thumbCard.translationX = it.animatedValue as Float
		}
		animator.start()
	}

	private fun Float.twice() : Float {
		return this * 2
	}

	private fun Float.halve() : Float {
		return this / 2
	}

	private fun startShakeAnimation() {
		shakeAnimator?.cancel()
		// The icon swings between -7 and 7 px every 700 ms, reversing without end.
		shakeAnimator = ValueAnimator.ofFloat(-7f, 7f).apply {
			duration = 700
			interpolator = EaseInOutQuintInterpolator()
			addUpdateListener {
				thumbIcon.translationX = it.animatedValue as Float
			}
			repeatMode = ValueAnimator.REVERSE
			repeatCount = ValueAnimator.INFINITE
		}
	}

	private fun setupTouchListener() {
		thumbCard.setOnTouchListener { v, event ->
			if (isEnabled) {
				when (event.action) {
					MotionEvent.ACTION_DOWN -> {
						dragging = true
					}
					MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
						// This centers the thumb under the finger relative to this view's left
						// edge, then clamps it to 0..maxTrackWidth. With the view at screen x 20,
						// a 60 px thumb and rawX 150, the translation is 150 - 30 - 20 = 100.
						val newX = event.rawX - thumbSize.halve() - screenLocation[0]
						val startedMoving = if (newX > 0) newX else 0f
						val startedMovingAndStopped = if (startedMoving < maxTrackWidth) startedMoving else maxTrackWidth
						thumbCard.translationX = startedMovingAndStopped
						dragging = true
					}
					MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
						// With a 224 px track, the thumb must be beyond 218.4 px to complete.
						if (thumbCard.translationX > maxTrackWidth * .975f) {
							animateThumbTo(thumbCard, maxTrackWidth, maxTrackWidth)
						} else {
							slideToEnd()
						}
						dragging = false

					}
				}
				// Consuming events while enabled, starting with the down event, keeps the rest of
				// the gesture coming to this listener. When disabled, the events are passed on.
				true
			} else {
				false
			}
		}
	}

	/**
	 * When enabled, this restarts the shake if it is not running; when disabled, it cancels the
	 * shake and recenters the icon.
	 */
	private fun updateAnimationState() {
		if (isEnabled) {
			shakeAnimator?.let { if (!it.isRunning) it.start() }
		} else {
			shakeAnimator?.cancel()
			thumbIcon.translationX = 0f
		}
	}

	/**
	 * Animates the thumb to translation 0 and restores the forward icon. With force = false it
	 * does nothing while a drag is in progress.
	 */
	fun slideToEnd(force: Boolean = true) {
		if (dragging && !force) return
		animateThumbTo(thumbCard, 0f, maxTrackWidth)
		thumbIcon.setImageResource(R.drawable.ic_forward)
		updateAnimationState()
	}

	/**
	 * Brings the thumb back to its start with the forward icon, also during a drag.
	 */
	fun reset() {
		slideToEnd(force = true)
	}

	/**
	 * The screen position is refreshed after each layout for the touch math in setupTouchListener.
	 */
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		getLocationOnScreen(screenLocation)
	}

	fun setOnCompletionListener(listener: (() -> Unit)?) {
		this.completionListener = listener
	}

	fun setText(label: String?) {
		labelView.text = label
	}

	companion object

	/**
	 * An ease-in-out quintic curve: input 0.25 gives 0.5 * 0.5^5 = 0.015625, and input 0.75 gives
	 * 0.5 * ((-0.5)^5 + 2) = 0.984375.
	 */
	private class EaseInOutQuintInterpolator : Interpolator {
		override fun getInterpolation(input: Float): Float {
			var x = input
			x *= 2

			return if (x < 1) {
				.5f * x * x * x * x * x
			} else {
				x -= 2
				.5f * (x * x * x * x * x + 2)
			}
		}
	}


}
