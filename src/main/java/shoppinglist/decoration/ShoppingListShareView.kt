/*
 * Declares what ShoppingListSharePresenter can make its BaseView screen do: render the participant
 * rows, hand unchecked products on for sharing, and report how an invite or a participant load
 * ended.
 */
package shoppinglist.decoration

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.ui.common.BaseView

/**
 * The share screen of the shopping list, as [ShoppingListSharePresenter] drives it.
 */
interface ShoppingListShareView : BaseView {

    /**
     * Shows the group title, the participants, the invite and the option entries.
     */
    fun showParticipants(items: List<Obnetia>)

    /**
     * Shares the products of the list that are not checked yet.
     */
    fun shareList(shoppingList: List<ShoppingListProduct>)

    /**
     * The card was already invited (409).
     */
    fun showInviteConflict()

    /**
     * Inviting the scanned card failed.
     */
    fun showGeneralErrorOnScan()

    /**
     * Loading the participants failed.
     */
    fun showScanError()

    /**
     * Starts the loading state; showInviteSent is the call documented to end it.
     */
    fun showLoading()

    /**
     * The invite went out; ends the loading state.
     */
    fun showInviteSent()
}
