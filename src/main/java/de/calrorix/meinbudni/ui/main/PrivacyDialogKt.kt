/*
 * Draws the privacy consent dialog from the view model's state flow and sends every user action
 * back to view model methods. The state is collected as Compose state, and content appears only
 * while it is Open, using that state's page. Back press and the close button on the first page
 * both reject all, and later pages step back. Info links leave the dialog through
 * NavigationHelper, opening either the privacy page or the imprint.
 */
package de.calrorix.meinbudni.ui.main

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import de.calrorix.meinbudni.model.startpage.remote.Navigation
import ui.extensions.getActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper

import kotlinx.coroutines.delay

import androidx.core.os.bundleOf

@Composable
fun PrivacyDialog(viewModel: PrivacyDialogViewModel) {
    val dialogState by viewModel.getState().collectAsState()

    // Visibility starts true only if the state is already Open when this runs.
    var animateContentIn = dialogState is PrivacyDialogViewModel.DialogState.Open

    LaunchedEffect(animateContentIn) {
        delay(100)
        animateContentIn = true
    }
    // Back press dismisses through rejectAll, taps outside are ignored, and with the platform
    // default width off the Box can fill the whole window.
    Dialog(
        onDismissRequest = viewModel::rejectAll,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            AnimatedVisibility(
                visible = animateContentIn,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Copied into a local val because a property read through a delegate cannot be
                // smart-cast to Open in the check below.
                val state = dialogState
                val context = LocalContext.current
                // For any state other than Open the visible area stays empty, and only the close
                // button is drawn.
                if (state is PrivacyDialogViewModel.DialogState.Open) {
                    PrivacyDialogContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(
                                top = 22.dp,
                                bottom = 46.dp
                            )
                            .align(Alignment.Center),
                        page = state.page,
                        item = viewModel.getItems(),
                        onAcceptAllPressed = viewModel::acceptAll,
                        onRejectAllPressed = viewModel::rejectAll,
                        onLinkPressed = viewModel::openPage,
                        onSaveSelectionPressed = viewModel::saveSelection,
                        onSelectionUpdated = viewModel::updateItem,
                        // Index 0 opens the privacy page, any other index the imprint
                        onInfoLinkPressed = { index ->
                            if (index == 0) {
                                openPage(context, Navigation.NavigationType.PRIVACY_PAGE)
                            } else {
                                openPage(context, Navigation.NavigationType.IMPRINT_PAGE)
                            }
                        }
                    )
                }
            }
            // Declared after the content inside the Box, so it is drawn on top at the top-end
            // corner. Size is applied before the inner padding, so the 40dp button keeps a 32dp
            // area for the icon.
            IconButton(
                onClick = {
                    if (viewModel.isFirstPage()) {
                        viewModel.rejectAll()
                    } else {
                        viewModel.back()
                    }
                },
                modifier = Modifier
                    .padding(end = 24.dp, top = 30.dp)
                    .size(40.dp)
                    .padding(4.dp)
                    .align(Alignment.TopEnd)
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Resolves the Activity from the Compose context and asks NavigationHelper to open the given page
 * type. The bottom sheet extra is set to false in the options bundle.
 */
private fun openPage(context: Context, linkType: Navigation.NavigationType) {
    val options = bundleOf("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET" to false)
    NavigationHelper.navigateTo(context.getActivity(), Navigation(options, linkType))
}
