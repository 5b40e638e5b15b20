/*
 * Builds the privacy dialog's content in Compose: a scrollable list of text sections and provider
 * switches above a fixed column of buttons chosen by the page. All state stays with the caller;
 * these functions only draw MainListItem entries and report presses through callbacks. A switch
 * reports its item and its new value, and a link reports its index within its section.
 */
package de.calrorix.meinbudni.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import de.calrorix.meinbudni.R
import theme.bodyStyle
import theme.labelStyle
import theme.subtitleStyle

/**
 * The privacy dialog's card: the title, the page's items and the page's buttons. The cookie page
 * offers accept all, the settings page and reject all; the settings page offers saving the
 * selection and accept all.
 */
@Composable
fun PrivacyDialogContent(
    modifier: Modifier = Modifier,
    page: PrivacyDialogViewModel.DialogPage,
    item: List<MainListItem>,
    onAcceptAllPressed: () -> Unit = {},
    onRejectAllPressed: () -> Unit = {},
    onLinkPressed: (PrivacyDialogViewModel.DialogPage) -> Unit = {},
    onSaveSelectionPressed: () -> Unit = {},
    onSelectionUpdated: (MainListItem.SwitchSectionItem, Boolean) -> Unit = { _, _ -> },
    onInfoLinkPressed: (Int) -> Unit = {},
) {
    // The background is drawn before the padding, so the rounded white_alabaster area includes the
    // 16 dp inset.
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.white_alabaster), RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        // A weight with fill set to false lets the list shrink to its content. A long list scrolls
        // instead of pushing the buttons off the card.
        LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
            // The title is the list's first row, so it scrolls with the items.
            item { PrivacyDialogComposables.titleHeaderLambda(this) }
            // Every entry gets a spacer before it, including the first one after the title.
            items(item) { entry ->
                PrivacyDialogComposables.itemSpacerLambda(this)
                when (entry) {
                    is MainListItem.SectionItem -> OverlayBottomSheet(section = entry, onLinkPressed = onInfoLinkPressed)
                    is MainListItem.SwitchSectionItem -> SwitchSection(entry, onSelectionUpdated)
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            when (page) {
                PrivacyDialogViewModel.DialogPage.Cookie -> {
                    // On both pages accept all is the filled button and the rest are outlined.
                    Button(onClick = onAcceptAllPressed, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(id = R.string.privacy_dialog_accept_all))
                    }
                    // Settings does not switch the page itself; it asks the caller to move to
                    // Adjust through onLinkPressed.
                    OutlinedButton(onClick = { onLinkPressed(PrivacyDialogViewModel.DialogPage.Adjust) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(id = R.string.privacy_dialog_settings))
                    }
                    OutlinedButton(onClick = onRejectAllPressed, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(id = R.string.privacy_dialog_reject_all))
                    }
                }
                PrivacyDialogViewModel.DialogPage.Adjust -> {
                    Button(onClick = onAcceptAllPressed, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(id = R.string.privacy_dialog_accept_all))
                    }
                    // Saving passes no values. The switch states reach the caller earlier, one by
                    // one, through onSelectionUpdated.
                    OutlinedButton(onClick = onSaveSelectionPressed, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(id = R.string.privacy_dialog_save_selection))
                    }
                }
            }
        }
    }
}

/**
 * A text section: its optional title, its description and its links; a link reports its index.
 */
@Composable
fun OverlayBottomSheet(
    section: MainListItem.SectionItem,
    modifier: Modifier = Modifier,
    onLinkPressed: (Int) -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The title, description and links are string resource ids, and a section without a title
        // starts with its description.
        section.title?.let {
            Text(text = stringResource(id = it), style = MaterialTheme.typography.labelStyle)
        }
        Text(text = stringResource(id = section.description), style = MaterialTheme.typography.bodyStyle)
        // A link reports its position in section.links, not its resource id, so with links a and b
        // a tap on b sends 1. The click is applied after the padding, so the 8 dp gap above a link
        // does not react.
        section.links.forEachIndexed { index, link ->
            Text(
                text = stringResource(id = link),
                style = MaterialTheme.typography.subtitleStyle.copy(textDecoration = TextDecoration.Underline),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { onLinkPressed(index) }
            )
        }
    }
}

/**
 * A provider's switch with its title and description; a fixed switch is shown but not enabled.
 */
@Composable
private fun SwitchSection(
    item: MainListItem.SwitchSectionItem,
    onSelectionUpdated: (MainListItem.SwitchSectionItem, Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title takes the row's free width, which keeps the switch at the end.
            Text(
                text = stringResource(id = item.title),
                style = MaterialTheme.typography.labelStyle,
                modifier = Modifier.weight(1f)
            )
            // The switch shows item.checked, so it moves only when the caller passes an item with
            // the new value. A disabled switch does not report taps.
            Switch(
                checked = item.checked,
                enabled = item.enabled,
                onCheckedChange = { onSelectionUpdated(item, it) }
            )
        }
        Text(text = stringResource(id = item.description), style = MaterialTheme.typography.bodyStyle)
    }
}
