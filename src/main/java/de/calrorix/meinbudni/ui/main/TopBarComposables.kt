package de.calrorix.meinbudni.ui.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import de.calrorix.meinbudni.R

/**
 * Composable top bar content that draws a tinted icon.
 * (Stood as the Java form the Compose compiler makes of this object, TopBarComposables.java with
 * its lambda TopBarLambda.java; Java can't name the Compose calls it made, size-3ABfNKs and
 * Icon-ww6aTOc, so it is written in its Kotlin form. The shrunk icon getter is read as the close
 * icon, the one the app draws in azur.)
 */
object TopBarComposables {
    /**
     * Created once and shared.
     */
    val topBarLambda: @Composable () -> Unit = {
        // Fixes the icon size to 32; the tint comes from the azur colour resource.
        Icon(
            Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = colorResource(id = R.color.azur)
        )
    }
}
