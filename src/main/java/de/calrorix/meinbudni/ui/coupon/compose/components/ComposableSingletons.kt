package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import de.calrorix.meinbudni.R
import theme.captionStyle

// Button content showing the "try again" label
internal val tryAgainLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.try_again),
        textDecoration = TextDecoration.None,
        style = MaterialTheme.typography.captionStyle
    )
}
