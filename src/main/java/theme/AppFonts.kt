/*
 * Declares two Compose FontFamily values from the bundled font resources; text styles pick a face
 * by weight and style.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import de.calrorix.meinbudni.R

/**
 * The app's two font families: Ubuntu for headlines, Lato for running text.
 */
object AppFonts {

    /**
     * Only normal, medium and bold faces; primary has no italic.
     */
    val primary = FontFamily(
        Font(R.font.ubuntu_regular, FontWeight.Normal),
        Font(R.font.ubuntu_medium, FontWeight.Medium),
        Font(R.font.ubuntu_bold, FontWeight.Bold),
    )

    /**
     * lato_heavy is registered as FontWeight.Black, the 900 weight, and lato_italic is the only
     * italic face.
     */
    val secondary = FontFamily(
        Font(R.font.lato_regular, FontWeight.Normal),
        Font(R.font.lato_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.lato_medium, FontWeight.Medium),
        Font(R.font.lato_bold, FontWeight.Bold),
        Font(R.font.lato_heavy, FontWeight.Black),
    )
}
