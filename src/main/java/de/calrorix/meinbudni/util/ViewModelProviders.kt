/*
 * Fetches a view model through a one-off factory that wraps create; the store keys it by VM's
 * class, so create runs only while no VM is stored yet.
 */
package de.calrorix.meinbudni.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The view model of type VM in this owner's store; create builds it the first time only, later
 * calls return the stored one.
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.provideViewModel(crossinline create: () -> VM): VM =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        // The provider only ever asks for VM's class here, so T is VM and the cast holds.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    })[VM::class.java]
