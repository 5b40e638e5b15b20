/*
 * Draws one edge of a Material shape as a straight line with a circular bump centred on the edge's
 * center point. Material calls getEdgePath with the edge laid along the x axis from 0 to length.
 * The method lines to where the chord begins, adds the arc that rises above the edge, and lines on
 * to length. The interpolation scales only the bump's height, so at 0 the edge is flat.
 */
package shape

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

/**
 * An edge with a circular bump in its middle: a segment of a circle of [arcRadius] that stands
 * [arcHeight] out of the edge. The height follows the shape's interpolation.
 */
class ArcEdgeTreatment(
    private val arcHeight: Float,
    private val arcRadius: Float
) : EdgeTreatment() {

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        // Capped at the radius, so the bump is at most a half circle.
        val height = min(arcHeight, arcRadius) * interpolation
        // Half the chord where the circle meets the edge.
        val halfWidth = sqrt(arcRadius * arcRadius - (arcRadius - height) * (arcRadius - height))
        // A zero height draws a flat edge; a negative one would also make the square root NaN,
        // which only the height test catches.
        if (height <= 0f || halfWidth <= 0f) {
            shapePath.lineTo(length, 0f)
            return
        }
        // The edge runs along y = 0 with the shape below it, so the bump rises to y = -height.
        val circleCenterY = arcRadius - height
        // Radius 10 and height 4 put the circle's centre at y = 6 with halfWidth 8, so the arc
        // runs from about -143.1 to -36.9 degrees, sweeping 106.3 degrees through the top at y =
        // -4.
        val startAngle = Math.toDegrees(atan2(-circleCenterY, -halfWidth).toDouble()).toFloat()
        val endAngle = Math.toDegrees(atan2(-circleCenterY, halfWidth).toDouble()).toFloat()
        shapePath.lineTo(center - halfWidth, 0f)
        shapePath.addArc(
            center - arcRadius,
            -height,
            center + arcRadius,
            circleCenterY + arcRadius,
            startAngle,
            endAngle - startAngle
        )
        shapePath.lineTo(length, 0f)
    }
}
