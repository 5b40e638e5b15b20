package shoppinglist.ui

import android.view.LayoutInflater
import android.view.View
import app.binding.ShoppingListOptionBinding
import app.ui.adapter.delegate.ViewBindingAdapterDelegate
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListOptionObnetia
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView

/**
 * The listeners do not read the item and are set when the holder is configured. Only the leave
 * button's visibility depends on the item.
 */
fun createOptionDelegate(shoppingListEventListener: LoadingView.ActionView) = ViewBindingAdapterDelegate<
        ShoppingListOptionObnetia, Obnetia, ShoppingListOptionBinding>(
            inflate = { layoutInflater, root -> ShoppingListOptionBinding.inflate(layoutInflater, root, false) },
            whenItem = { item, _, _ -> item is ShoppingListOptionObnetia },
            configureHolder = {
                binding.itemShoppingListOptionLeaveBtn.setOnClickListener { shoppingListEventListener.showRetry() }
                binding.sendBtn.setOnClickListener { shoppingListEventListener.setLoading(true) }

                onPayloads {
                    // GONE rather than INVISIBLE, so a hidden leave button takes no space.
                    binding.itemShoppingListOptionLeaveBtn.visibility = if (item.showLeave) View.VISIBLE else View.GONE
                }
            },
            layoutInflater = { LayoutInflater.from(it.context) }
        )
