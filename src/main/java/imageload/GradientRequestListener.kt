/*
 * Changes only the separate gradient view around a Glide load; both callbacks return false, so
 * Glide's own handling of the target goes on. On a successful load with text, the gradient starts
 * transparent and animates to opaque, so a reused view fades in again.
 */
package imageload

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Fades in the gradient behind a stage text once its image is shown, and only when the stage has a
 * text ([showGradient]); a failed load hides it. Glide still sets the drawable itself.
 */
class GradientRequestListener(
    private val gradientView: View,
    private val showGradient: Boolean
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        gradientView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (showGradient) {
            // Set back to 0 before showing, so the fade starts from transparent even when an
            // earlier load left it at 1.
            gradientView.alpha = 0f
            gradientView.visibility = View.VISIBLE
            gradientView.animate().alpha(1f).start()
        } else {
            // Without a stage text, the gradient stays hidden even after a successful load.
            gradientView.visibility = View.GONE
        }
        return false
    }
}
