/*
 * Gives a BottomNavigationView an arched top edge by swapping the top-edge treatment in its
 * MaterialShapeDrawable background. The shape is applied at once if the view already has a settled
 * layout; otherwise it is applied after the next layout change. Arc height and radius are read
 * from dimension resources once and captured for both paths.
 */
package ui.extensions

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import de.calrorix.meinbudni.R
import shape.ArcEdgeTreatment

fun BottomNavigationView.applyArcShape() {
    // Below Android Q the view keeps its unchanged background.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return

    val arcHeight = resources.getDimensionPixelSize(R.dimen.bottom_navigation_arc_height).toFloat()
    val arcRadius = resources.getDimensionPixelSize(R.dimen.bottom_navigation_arc_radius).toFloat()

    // A pending layout means the size may still change, so the shape waits for the layout
    // callback.
    if (isLaidOut && !isLayoutRequested) {
        (background as? MaterialShapeDrawable)?.let { drawable ->
            drawable.shapeAppearanceModel = drawable.shapeAppearanceModel
                .toBuilder()
                .setTopEdge(ArcEdgeTreatment(arcHeight, arcRadius))
                .build()
            ViewCompat.setBackground(this, drawable)
        }
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removing itself first makes the listener run once, so later relayouts do not
                // rebuild the shape.
                view.removeOnLayoutChangeListener(this)
                (background as? MaterialShapeDrawable)?.let { drawable ->
                    drawable.shapeAppearanceModel = drawable.shapeAppearanceModel
                        .toBuilder()
                        .setTopEdge(ArcEdgeTreatment(arcHeight, arcRadius))
                        .build()
                    // Uses the navigation view as the target, since `this` here refers to the
                    // listener.
                    ViewCompat.setBackground(this@applyArcShape, drawable)
                }
            }
        })
    }
}
