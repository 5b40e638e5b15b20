/*
 * Provides the login label, in the theme's primary color, as button content.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.calrorix.meinbudni.R

/**
 * Its RowScope receiver matches the content slot of Material buttons.
 */
internal val loginButtonLambda: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(R.string.login),
		color = MaterialTheme.colors.primary,
	)
}
