package shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Dp

/**
 * Draws an elevation shadow through a graphics layer. The modifier is returned unchanged when there is
 * neither a positive elevation nor clipping.
 */
fun Modifier.shadow(
        elevation: Dp,
        shape: Shape = RectangleShape,
        clip: Boolean = elevation.compareTo(Dp(0f)) > 0,
        ambientColor: Color = DefaultShadowColor,
        spotColor: Color = DefaultShadowColor
) = if (elevation.compareTo(Dp(0f)) > 0 || clip){
        // Negative or zero elevation with clip false returns the receiver unchanged; clip defaults
        // to true exactly when elevation is positive.
        inspectable(
                if (isDebugInspectorInfoEnabled) {
                        {
                                // This block is built only when debug inspector info is enabled;
                                // otherwise NoInspectorInfo is passed in its place.
                                info: InspectorInfo ->
                                info.name = "shadow"
                                info.properties["elevation"] = elevation
                                info.properties["shape"] = shape
                                info.properties["clip"] = clip
                                // Both colors are recorded as Color values.
                                info.properties["ambientColor"] = ambientColor
                                info.properties["spotColor"] = spotColor
                        }
                } else {
                        NoInspectorInfo
                }
        ) {
                Modifier.graphicsLayer {
                        shadowElevation = elevation.toPx()
                        this.shape = shape
                        this.clip = clip
                        ambientShadowColor = ambientColor
                        spotShadowColor = spotColor
                }
        }
} else { this }
