/*
 * Shows the login teaser with rotating text. The holder loads two animations and wires the login
 * and register clicks once in bindView. bind sets the subline, logo, background and text rotation
 * from loginTeaser, and unbind stops the rotation on the same TextView, so each bind's start is
 * paired with a stop when the view is released.
 */
package app.startpage.models

import android.graphics.Paint
import android.view.View
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.HomeLoginTeaserBinding
import app.deeplink.normalizeBrandName
import v4.DialogCallbacks
import app.ui.adapter.TeaserTextBinder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroupCardType

@EpoxyModelClass // the layout is getDefaultLayout()'s: R ids are no constants here
abstract class LoginTeaserModel : EpoxyModelWithHolder<LoginTeaserModel.LoginTeaserHolder>() {

    @EpoxyAttribute
    @set:JvmName("loginTeaser")
    lateinit var loginTeaser: LoginTeaser

    /**
     * DoNotHash leaves the listener out of change detection. The holder captures it in
     * createNewHolder, so it must be set before then.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @set:JvmName("loginTeaserListener")
    lateinit var loginTeaserListener: DialogCallbacks

    override fun bind(holder: LoginTeaserHolder) {
        holder.bindTeaser()
    }

    override fun unbind(holder: LoginTeaserHolder) {
        holder.unbindTeaser()
    }

    private fun LoginTeaserHolder.bindTeaser() {
        binding.apply {
            // A null subline sets the text to null.
            homeLoginTeaserPrefixTv.text =
                loginTeaser.subline?.normalizeBrandName()

            // The logo is shown only for the DEUTSCHLAND card type.
            homeLoginTeaserLogo.isVisible =
                loginTeaser.cardType == TeaserGroupCardType.DEUTSCHLAND

            // The custom background needs both hasSmaragdCi and the BELRENIA type. In every other
            // case it is set to null, so a recycled view does not keep an earlier background.
            homeLoginTeaserContainerCl.background =
                if (loginTeaser.hasSmaragdCi && loginTeaser.cardType == TeaserGroupCardType.BELRENIA) {
                    ContextCompat.getDrawable(
                        homeLoginTeaserContainerCl.context,
                        R.drawable.bg_home_login_teaser
                    )
                } else {
                    null
                }

            // Entries whose text is null are dropped. If data is null or yields no texts, no
            // rotation starts and homeLoginTeaserTv is left untouched.
            val texts = loginTeaser.data?.mapNotNull { it.text }
            if (!texts.isNullOrEmpty()) {
                // Rotation starts at the first text and uses the animations that the holder loaded
                // once.
                TeaserTextBinder.startTextRotation(
                    teaserTv = homeLoginTeaserTv,
                    animScaleUp = scaleUpAnim,
                    animFadeOut = fadeOutAnim,
                    textList = texts,
                    index = 0
                )
            }
        }
    }

    override fun createNewHolder(parent: ViewParent) =
        LoginTeaserHolder(
            loginTeaserListener
        )

    override fun getDefaultLayout(): Int = R.layout.home_login_teaser

    class LoginTeaserHolder(private val loginTeaserListener: DialogCallbacks) : EpoxyHolder() {

        /**
         * Both animations are loaded in bindView, once per holder, and reused on every bind.
         */
        lateinit var scaleUpAnim: Animation
        lateinit var fadeOutAnim: Animation
        lateinit var binding: HomeLoginTeaserBinding

        override fun bindView(itemView: View) {
            with(HomeLoginTeaserBinding.bind(itemView)) {
                binding = this
                scaleUpAnim =
                    AnimationUtils.loadAnimation(itemView.context, R.anim.scale_up)
                fadeOutAnim =
                    AnimationUtils.loadAnimation(itemView.context, R.anim.fade_out)

                homeLoginTeaserBtn.setOnClickListener {
                    loginTeaserListener.onLoginClicked()
                }

                homeLoginTeaserRegisterBtn.apply {
                    // OR-ing adds the underline flag and keeps the paint flags already set.
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener { loginTeaserListener.onRegisterClicked() }
                }
            }
        }
    }

    /**
     * This stops the rotation on the same TextView that startTextRotation was given in bindTeaser.
     */
    open fun LoginTeaserHolder.unbindTeaser() {
        TeaserTextBinder.stopTextRotation(binding.homeLoginTeaserTv)
    }
}
