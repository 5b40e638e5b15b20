/*
 * Sets a CircularProgressView's progressValue on each frame to the target multiplied by the
 * interpolated time, so the progress rises from 0 to the target.
 */
package de.calrorix.meinbudni.view

import android.view.animation.Animation
import android.view.animation.Transformation

internal class ProgressAnimation(
    private val view: CircularProgressView,
    private val value: Float,
) : Animation() {
    override fun applyTransformation(
        interpolatedTime: Float,
        transformation: Transformation?,
    ) {
        view.progressValue = value * interpolatedTime
    }
}
