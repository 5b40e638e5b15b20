/*
 * Builds a filled close (cross) icon as a Compose ImageVector on first access and hands back the
 * same cached instance afterwards.
 */
package ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

/**
 * File-private cache that is null until closeIcon is first read and then kept for the rest of the
 * process.
 */
private var cachedCloseIcon: ImageVector? = null

val Icons.Filled.closeIcon: ImageVector
    get() {
        if (cachedCloseIcon != null) {
            return cachedCloseIcon!!
        }
        // The viewport matches the default size of 24 by 24, so each path unit maps to one dp.
        cachedCloseIcon = ImageVector.Builder(
            name = "Filled.Close",
            defaultWidth = Dp(24f),
            defaultHeight = Dp(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).addPath(
            pathData = PathBuilder().apply {
                // first point, then straight segments of the cross outline
                moveTo(19f, 6.41f)
                lineTo(17.59f, 5f)
                lineTo(12f, 10.59f)
                lineTo(6.41f, 5f)
                lineTo(5f, 6.41f)
                lineTo(10.59f, 12f)
                lineTo(5f, 17.59f)
                lineTo(6.41f, 19f)
                lineTo(12f, 13.41f)
                lineTo(17.59f, 19f)
                lineTo(19f, 17.59f)
                lineTo(13.41f, 12f)
                // close() joins the last point back to the moveTo start, closing the outline that
                // NonZero filling paints solid black with no stroke.
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color.Black),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        ).build()

        // This is non-null here because the assignment above has just run.
        return cachedCloseIcon!!
    }
