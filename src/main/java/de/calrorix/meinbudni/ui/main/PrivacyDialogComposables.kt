/*
 * Holds ready-made composable lambdas for the privacy dialog: two typed as item content for a lazy
 * list (a spacer and a title header) and two that render whole dialog content. The lambdas are
 * built once as object fields and read no state of their own.
 */
package de.calrorix.meinbudni.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.calrorix.meinbudni.R

import theme.dialogTitle

object PrivacyDialogComposables {
    /**
     * Fixed 16dp vertical gap meant to sit between lazy list items.
     */
    val itemSpacerLambda: @Composable (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier
        .height(16.dp)) }
    /**
     * Full-width dialog title drawn over an opaque colour resource, styled with the theme's
     * dialogTitle typography.
     */
    val titleHeaderLambda: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.privacy_dialog_title),
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.white_alabaster)),
            style = MaterialTheme.typography.dialogTitle
        )
    }
    /**
     * The section carries the title, the first page's description and two link strings, with the
     * info link first and the imprint link second.
     */
    val contentLambda = @Composable {
            OverlayBottomSheet(
                section = MainListItem.SectionItem(
                    R.string.privacy_dialog_title,
                    R.string.privacy_dialog_desc_page_1,
                    listOf(
                        R.string.privacy_dialog_info_link,
                        R.string.privacy_dialog_impressum_link
                    )
                )
            )
    }

    /**
     * Shows the Adjust page with the view model's AdjustItems, and passes no callbacks.
     */
    val adjustPageLambda = @Composable {
        PrivacyDialogContent(
            modifier = Modifier.fillMaxWidth(),
            page = PrivacyDialogViewModel.DialogPage.Adjust,
            item = PrivacyDialogViewModel.AdjustItems
        )
    }
}
