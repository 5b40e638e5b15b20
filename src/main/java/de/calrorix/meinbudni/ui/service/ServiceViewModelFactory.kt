/*
 * Supplies the fragment's ViewModelProvider with the PrivacyDialogViewModel from the application
 * component, whatever modelClass is requested.
 */
package de.calrorix.meinbudni.ui.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.calrorix.meinbudni.BelreniaApplication

class ServiceViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BelreniaApplication.appComponent.privacyDialogViewModel() as T
    }
}
