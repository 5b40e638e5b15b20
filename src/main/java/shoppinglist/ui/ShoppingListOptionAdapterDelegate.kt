/*
 * Builds a list delegate for ShoppingListOptionObnetia rows. Click listeners are attached once
 * when the view holder is created and forward to the shared listener. The bind block reruns for
 * each item to toggle the leave text.
 */
package shoppinglist.ui

import android.view.LayoutInflater
import android.view.View
import app.binding.ShoppingListOptionBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListOptionObnetia
import de.calrorix.meinbudni.ui.shoppinglist.LoadingView

fun createOptionDelegate(shoppingListEventListener: LoadingView.ActionView) = adapterDelegateViewBinding<
        ShoppingListOptionObnetia, Any, ShoppingListOptionBinding>({ layoutInflater, root -> ShoppingListOptionBinding.inflate(layoutInflater, root, false) }, { item, _, _ -> item is ShoppingListOptionObnetia }, { LayoutInflater.from(it.context) }) { ({
                binding.leaveTv.setOnClickListener { shoppingListEventListener.showRetry() }
                binding.sendBtn.setOnClickListener { shoppingListEventListener.setLoading(true) }

                bind {
                    // GONE rather than INVISIBLE, so a hidden leave text takes no space in the
                    // row.
                    binding.leaveTv.visibility = if (item.showLeave) View.VISIBLE else View.GONE
                }
            })() }
