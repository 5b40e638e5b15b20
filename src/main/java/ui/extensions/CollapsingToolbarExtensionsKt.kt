/*
 * Before the next draw, sets this layout's height to the given view's height and reassigns the
 * params so a relayout follows.
 */
package ui.extensions

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.google.android.material.appbar.CollapsingToolbarLayout

fun CollapsingToolbarLayout.syncToolbarHeight(view: View) =
    OneShotPreDrawListener.add(
        this,
        Runnable {
            layoutParams.apply {
                height = view.height
                layoutParams = this
            }
        },
    )
