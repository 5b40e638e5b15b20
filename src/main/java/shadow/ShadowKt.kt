package shadow

import androidx.compose.ui.graphics.P1_2
import androidx.compose.ui.graphics.U1_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.graphics.x1_2
import androidx.compose.ui.graphics.y1_2
import androidx.compose.ui.graphics.z1_2
import androidx.compose.ui.platform.A0_2
import androidx.compose.ui.platform.C0_2

/**
 * Draws an elevation shadow through a graphics layer. The modifier is returned unchanged when there is
 * neither a positive elevation nor clipping.
 */
fun androidx.compose.ui.i_2.shadow(
        elevation: Float,
        shape: U1_2 = P1_2.a(),
        clip: Boolean = a0.i_2.i(elevation, a0.i_2.k(0f)) > 0,
        ambientColor: Long = z1_2.a(),
        spotColor: Long = z1_2.a()
) = if (a0.i_2.i(elevation, a0.i_2.k(0f)) > 0 || clip){
        // Negative or zero elevation with clip false returns the receiver unchanged; clip defaults
        // to true exactly when elevation is positive.
        A0_2.b(
                this,
                if (A0_2.c()) {
                        {
                                // This block is built only when A0_2.c() is true; otherwise
                                // A0_2.a() is passed in its place.
                                info: C0_2 ->
                                info.b("shadow")
                                info.a().b("elevation", a0.i_2.c(elevation))
                                info.a().b("shape", shape)
                                info.a().b("clip", clip)
                                // Both colors go through s0_2.h before they are recorded.
                                info.a().b("ambientColor", s0_2.h(ambientColor))
                                info.a().b("spotColor", s0_2.h(spotColor))
                        }
                } else {
                        A0_2.a()
                },
                x1_2.a(androidx.compose.ui.i_2.a_5) {
                        layer: y1_2 ->
                        layer.A(layer.v0(elevation))
                        layer.p0(shape)
                        layer.I0(clip)
                        layer.y0(ambientColor)
                        layer.N0(spotColor)
                }
        )
} else { this }
