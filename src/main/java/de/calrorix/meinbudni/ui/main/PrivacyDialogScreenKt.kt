/*
 * Wraps the privacy dialog in the app theme and composes it only while the state is Open. By
 * default it uses the application component's main view model.
 */
@file:JvmName("PrivacyDialogScreenKt")

package de.calrorix.meinbudni.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel

import de.calrorix.meinbudni.BelreniaApplication

import theme.AppTheme

@Composable
fun PrivacyDialogScreen(
    viewModel: PrivacyDialogViewModel = viewModel { BelreniaApplication.appComponent.mainViewModel }
) {
    AppTheme {
        if (viewModel.getState().collectAsState().value is PrivacyDialogViewModel.DialogState.Open) {
            PrivacyDialog(viewModel)
        }
    }
}
