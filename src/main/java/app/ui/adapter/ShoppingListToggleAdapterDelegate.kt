/*
 * Renders ShoppingListProductToggle items as a single button that acts on a whole group of
 * products at once. On each bind the delegate stores the item's products in the holder and sets
 * the row's activated state from shoppingListManager.allProductsUnchecked. A tap sends the inverse
 * of that state and the products, wrapped as ShoppingListProduct, to the listener. The button
 * changes its look only on the next bind.
 */
package app.ui.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListProductToggle
import javax.inject.Inject

class ShoppingListToggleAdapterDelegate(
        private val onClickListener: ShoppingListToggleListener
) : AbsListItemAdapterDelegate<ShoppingListProductToggle, Obnetia, ShoppingListToggleAdapterDelegate.ShoppingListToggleViewHolder>() {

    /**
     * Fills shoppingListManager through the app component when the delegate is built, before any
     * bind can use it.
     */
    init {
        BelreniaApplication.appComponent.inject(this)
    }

    @Inject
    lateinit var shoppingListManager: ShoppingListManager

    override fun isForViewType(item: Obnetia, items: MutableList<Obnetia>, position: Int): Boolean {
        return item is ShoppingListProductToggle
    }

    override fun onCreateViewHolder(parent: ViewGroup): ShoppingListToggleViewHolder {
        return ShoppingListToggleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cart_stage_button, parent, false),
                onClickListener
        )
    }

    /**
     * Products must be stored before any tap, because the click handler reads the lateinit list.
     */
    override fun onBindViewHolder(item: ShoppingListProductToggle, viewHolder: ShoppingListToggleViewHolder, payloads: MutableList<Any>) {
        viewHolder.products = item.products
        viewHolder.updateSelection(shoppingListManager.allProductsUnchecked(item.products))
    }

    class ShoppingListToggleViewHolder(itemView: View, private val onClickListener: ShoppingListToggleListener) : RecyclerView.ViewHolder(itemView) {

        lateinit var products: List<Product>

        private val toggleButton: Button = itemView.findViewById(R.id.cart_stage_button)

        init {
            toggleButton.setOnClickListener {
                // The activated flag is not flipped here; the listener receives the requested
                // state, and the row shows it only after it is bound again.
                val newState = !itemView.isActivated
                onClickListener.onToggle(newState, products.map { ShoppingListProduct(it) })
            }
        }

        /**
         * true gives a faded_blue tint with the remove-all text; false gives cobalt with the
         * add-all text.
         */
        fun updateSelection(selected: Boolean) {
            this.itemView.isActivated = selected

            val color: Int
            if (selected) {
                color = ContextCompat.getColor(itemView.context, R.color.faded_blue)
                toggleButton.setText(R.string.cart_stage_remove_all)
            } else {
                color = ContextCompat.getColor(itemView.context, R.color.cobalt)
                toggleButton.setText(R.string.cart_stage_add_all)
            }

            // MULTIPLY tints the existing background drawable instead of replacing it.
            toggleButton.background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }
    }

    interface ShoppingListToggleListener {
        fun onToggle(selected: Boolean, products: List<ShoppingListProduct>)
    }
}
