/*
 * Layers the states in one Box: the error column or the caller's content first, then the spinner
 * drawn last so it lies on top.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.calrorix.meinbudni.R

/**
 * The stage of a loading screen: the content, with a progress indicator over it while loading,
 * or instead of it an error text with a "try again" button that calls [onReload].
 */
@Composable
fun StageContainer(
    modifier: Modifier = Modifier,
    showProgress: Boolean,
    showError: Boolean,
    onReload: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        // In the error state the content is not composed at all, so any state it remembered is
        // lost and rebuilt after a reload.
        if (showError) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = stringResource(R.string.updating_error), style = MaterialTheme.typography.body1)
                // onReload is passed on unchanged; the button's label comes from tryAgainLambda.
                TextButton(onClick = onReload, content = tryAgainLambda)
            }
        } else {
            content()
        }
        // Checked independently of showError, so with both set the spinner sits over the error
        // text.
        if (showProgress) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
