/*
 * Screen states for the account view; Success carries mixed-type list items.
 */
package de.calrorix.meinbudni.ui.account

sealed class AccountState {

    data class Success(val items: List<Any>) : AccountState()

    object LoadingState : AccountState()

    object ErrorState : AccountState()
}
