/*
 * Every load call starts a new Glide request bound to the stored activity, so requests follow that
 * activity's lifecycle. A later call into the same ImageView replaces the earlier request.
 */
package de.calrorix.meinbudni.ui.common

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads the stage image of a detail screen that opens with a shared element transition: first
 * the teaser image the transition starts from, then the stage image, which fades in over it.
 */
class GlideStageTransitionDelegate(private val activity: Activity?) {

    /**
     * With [afterTransition] unset the image is shown without any animation, so the shared element
     * keeps its picture while it moves; set, the image fades in over the one shown so far. Without
     * an activity nothing is loaded.
     */
    fun load(imageView: ImageView, url: String?, afterTransition: Boolean) {
        val host = activity ?: return
        val request = Glide.with(host).load(url)
        if (afterTransition) {
            // The drawable already in the view stays as placeholder, so the cross-fade starts from
            // it rather than from an empty view.
            request.placeholder(imageView.drawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        } else {
            request.dontAnimate().into(imageView)
        }
    }
}
