/*
 * Builds the delegate that renders ShoppingListParticipant rows, recomputing every field in bind
 * because recycled views keep their earlier state.
 */
package shoppinglist.ui

import android.view.LayoutInflater
import android.view.View
import app.binding.ItemShoppingListParticipantBinding
import app.config.UserSettings
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListParticipant
import ui.extensions.unwrapOrEmpty

fun createParticipantDelegate(userSettings: UserSettings) = adapterDelegateViewBinding<
        ShoppingListParticipant, Any, ItemShoppingListParticipantBinding>({ layoutInflater, root -> ItemShoppingListParticipantBinding.inflate(layoutInflater, root, false) }, { item, _, _ -> item is ShoppingListParticipant }, { inflater ->
                LayoutInflater.from(inflater.context)
            }) { ({
                bind {

                    val cardNumber = userSettings.consentState.unwrapOrEmpty().cardNumber
                    // The row counts as the user's own when the stored consent card number equals
                    // the participant's card number; then the self label replaces the name and the
                    // info fab is hidden.
                    val isSelf = cardNumber == item.belreniaCardNumber
                    // isInvited is the negation of item.invited and sets the activated state of
                    // the text and both fabs, so an item with invited false shows them activated.
                    val isInvited = !item.invited
                    binding.itemShoppingListParticipantTv.text = if (isSelf) getString(R.string.shopping_list_share_self) else item.name

                    binding.itemShoppingListParticipantTv.isActivated = isInvited

                    binding.itemShoppingListParticipantInfoFab.visibility = if (isSelf) View.GONE else View.VISIBLE
                    binding.itemShoppingListParticipantInfoFab.isActivated = isInvited

                    binding.itemShoppingListParticipantFab.isActivated = isInvited
                }
            })() }
