package shoppinglist.ui

import android.view.LayoutInflater
import app.binding.ItemShoppingListParticipantBinding
import app.ui.adapter.delegate.ViewBindingAdapterDelegate
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInviteObnetia
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView

/**
 * Nothing bound here depends on the item, so the click listener and the fixed label are set when
 * the holder is configured. They are never set per item. Tapping the card only hides the actions.
 */
fun createInviteDelegate(shoppingListEventListener: LoadingView.ActionView) = ViewBindingAdapterDelegate<
        ShoppingListInviteObnetia, Obnetia, ItemShoppingListParticipantBinding>(
            inflate = { layoutInflater, root -> ItemShoppingListParticipantBinding.inflate(layoutInflater, root, false) },
            whenItem = { item, _, _ -> item is ShoppingListInviteObnetia },
            configureHolder = {
                binding.card.setOnClickListener { shoppingListEventListener.hideActions() }
                binding.itemShoppingListParticipantTv.setText(R.string.shopping_list_share_add)
            },
            layoutInflater = { LayoutInflater.from(it.context) }
        )
