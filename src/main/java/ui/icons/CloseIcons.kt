package ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.o_2
import icons.ComposeIcons
import units.DpValues

/**
 * Built lazily on first access and kept for the life of the process; the getter has no locking, so
 * two threads racing the first call can each build an icon.
 */
private var cachedCloseIcon: ImageVector? = null

val ComposeIcons.IconsFilled.closeIcon: ImageVector
    get() {
        if (cachedCloseIcon != null) {
            return cachedCloseIcon!!
        }
        cachedCloseIcon = ImageVector.Builder(
            name = "Filled.Close",
            defaultWidth = DpValues.of(24f),
            defaultHeight = DpValues.of(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).addPath(
            pathData = PathBuilder().apply {
                // first point, then straight segments of the cross outline
                d(19f, 6.41f)
                // Each point is a straight segment; the twelve points trace the two crossed bars
                // around the centre at 12,12.
                c(17.59f, 5f)
                c(12f, 10.59f)
                c(6.41f, 5f)
                c(5f, 6.41f)
                c(10.59f, 12f)
                c(5f, 17.59f)
                c(6.41f, 19f)
                c(12f, 13.41f)
                c(17.59f, 19f)
                c(19f, 17.59f)
                c(13.41f, 12f)
                // Closes the outline back to the first point at 19,6.41.
                a()
            }.b(),
            pathFillType = o_2.b(),
            name = "",
            fill = SolidColor(Color.Companion.a()),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Companion.a(),
            strokeLineJoin = StrokeJoin.Companion.a(),
            strokeLineMiter = 1f
        ).f()

        return cachedCloseIcon!!
    }
