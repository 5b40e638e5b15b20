package app.ui.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import java.util.WeakHashMap
import app.binding.HomeLoginTeaserBinding
import app.deeplink.normalizeBrandName
import app.deeplink.normalizeBrandNameWith
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroupCardType
import v4.DialogCallbacks

/**
 * Rotates teaser texts in a loop: each text scales up, stays for two seconds, fades out, then the
 * next starts, wrapping from the last index back to 0.
 */
object TeaserTextBinder {
    private val pendingSteps = WeakHashMap<TextView, Runnable>()

    // Index specify current text position in list
    fun startTextRotation(
        teaserTv: TextView,
        animScaleUp: Animation,
        animFadeOut: Animation,
        textList: List<String>,
        index: Int
    ) {
        // Clearing first drops any animation or pending step still attached from an earlier bind
        // or step before the new one starts.
        pendingSteps.remove(teaserTv)?.let { teaserTv.removeCallbacks(it) }
        animScaleUp.setAnimationListener(null)
        teaserTv.clearAnimation()
        // Reset animation to start state
        animScaleUp.reset()

        // Add listener to scale up animation to wait to start fade out when scale up animation is end.
        // After fade out complete, call recursive startTextRotation function.
        animScaleUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Control for repeat text list
                val isEndOfList = (textList.size - 1) <= index
                val tempIndex = if (isEndOfList) 0 else index + 1
                // Remove listener of animation
                animation?.setAnimationListener(null)
                // The two-second pause keeps the scaled-up text on screen before the fade-out
                // begins.
                val step = Runnable {
                    pendingSteps.remove(teaserTv)
                    fadeOutThenRotate(teaserTv, animScaleUp, animFadeOut, textList, tempIndex)
                }
                pendingSteps[teaserTv] = step
                teaserTv.postDelayed(step, 2000L)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // textList[index] throws for an empty list or an out-of-range index; bindItem only starts
        // with a non-empty list at index 0, and the wrap keeps later indices in range.
        teaserTv.text = textList[index].normalizeBrandNameWith(teaserTv.resources.getString(R.string.deutschlandCard))
        teaserTv.startAnimation(animScaleUp)
    }

    /**
     * index is already the next text; it is shown only after the fade-out ends, so the old text
     * fades rather than the new one.
     */
    fun fadeOutThenRotate(
        teaserTv: TextView,
        animScaleUp: Animation,
        animFadeOut: Animation,
        textList: List<String>,
        index: Int
    ) {
        // Reset animation to start state
        animFadeOut.reset()

        // Add listener to fade out animation to wait for text rotation.
        animFadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Remove listener of animation
                animation?.setAnimationListener(null)
                startTextRotation(teaserTv, animScaleUp, animFadeOut, textList, index)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        teaserTv.clearAnimation()
        teaserTv.startAnimation(animFadeOut)
    }

    fun createDelegate(loginTeaserListener: DialogCallbacks): AdapterDelegate<List<Obnetia>> {
        return adapterDelegateViewBinding<LoginTeaser, Obnetia, HomeLoginTeaserBinding>(
            /* inflateBinding = */ { layoutInflater, root ->
                HomeLoginTeaserBinding.inflate(layoutInflater, root, false)
            },
            /* isForItem = */ { item, _, _ ->
                item is LoginTeaser
            },
            /* layoutInflater = */ { parent ->
                LayoutInflater.from(parent.context)
            },
            /* setupBinding = */ {
                val binding = binding

                binding.homeLoginTeaserBtn.setOnClickListener { onLoginClick(loginTeaserListener, it) }
                binding.homeLoginTeaserRegisterBtn.apply {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener { onRegisterClick(loginTeaserListener, it) }
                }
                val animScaleUp = AnimationUtils.loadAnimation(context, R.anim.scale_up)
                val animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

                bind { bindItem(this, animScaleUp, animFadeOut, it) }
                onViewRecycled { stopAnimation(this) }
            }
        )
    }

    private fun onLoginClick(loginTeaserListener: DialogCallbacks, view: View) {
        loginTeaserListener.onLoginClicked()
    }

    private fun onRegisterClick(loginTeaserListener: DialogCallbacks, view: View){
        loginTeaserListener.onRegisterClicked()
    }

    private fun bindItem(
        holder: AdapterDelegateViewBindingViewHolder<LoginTeaser, HomeLoginTeaserBinding>,
        animScaleUp: Animation,
        animFadeOut: Animation,
        it: List<*>
    ) {
        val binding = holder.binding
        val model = holder.item as LoginTeaser

        binding.homeLoginTeaserPrefixTv.text = model.subline?.normalizeBrandName()
        // The logo shows only for the DEUTSCHLAND card type.
        binding.homeLoginTeaserLogo.isGone = model.cardType != TeaserGroupCardType.DEUTSCHLAND
        // Null texts are dropped; with no data or no texts the rotation never starts and this
        // method does not set the teaser text.
        val textList = model.data?.mapNotNull { it.text }
        if (!textList.isNullOrEmpty()) {
            startTextRotation(binding.homeLoginTeaserTv, animScaleUp, animFadeOut, textList, 0)
        }
        // If has smaragd then background applied.
        binding.homeLoginTeaserContainerCl.background = when (model.hasSmaragdCi && model.cardType == TeaserGroupCardType.BELRENIA) {
            true -> ContextCompat.getDrawable(holder.context, R.drawable.bg_home_login_teaser)
            false -> null
        }
    }

    private fun stopAnimation(holder: AdapterDelegateViewBindingViewHolder<LoginTeaser, HomeLoginTeaserBinding>) {
        // This stop the animation when view replaced by recycler
        stopTextRotation(holder.binding.homeLoginTeaserTv)
    }

    /**
     * Removes the pending step and the running animation's listener before clearing, so the
     * clearing starts no further step.
     */
    fun stopTextRotation(teaserTv: TextView) {
        pendingSteps.remove(teaserTv)?.let { teaserTv.removeCallbacks(it) }
        teaserTv.animation?.setAnimationListener(null)
        teaserTv.clearAnimation()
    }
}
