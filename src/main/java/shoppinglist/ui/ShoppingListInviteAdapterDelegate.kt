/*
 * Builds a list delegate that handles ShoppingListInviteObnetia items with the participant row
 * layout. Its setup runs once for each created view holder. It sets a fixed share-add label and
 * sends card clicks to the listener's hideActions. With no bind block, the row never changes with
 * the item.
 */
package shoppinglist.ui

import android.view.LayoutInflater
import app.binding.ItemShoppingListParticipantBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInviteObnetia
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView

fun createInviteDelegate(shoppingListEventListener: LoadingView.ActionView) = adapterDelegateViewBinding<
        ShoppingListInviteObnetia, Any, ItemShoppingListParticipantBinding>({ layoutInflater, root -> ItemShoppingListParticipantBinding.inflate(layoutInflater, root, false) }, { item, _, _ -> item is ShoppingListInviteObnetia }, { LayoutInflater.from(it.context) }) { ({
                binding.card.setOnClickListener { shoppingListEventListener.hideActions() }
                binding.itemShoppingListParticipantTv.setText(R.string.shopping_list_share_add)
            })() }
