/*
 * Shows an order button. The holder finds the button and wires its click to hideEmptyState once,
 * and each bind copies enabled onto the button's enabled state.
 */
package app.startpage.models

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListCallbacks

class PeldaRelOrderModel(
    private val peldaRelListener: ShoppingListCallbacks
) : EpoxyModelWithHolder<PeldaRelOrderModel.PeldaRelOrderHolder>() {

    /**
     * This is a plain field, not an Epoxy attribute, so it is compared in equals and hashCode to
     * make Epoxy see the model as changed.
     */
    var enabled: Boolean = false

    override fun bind(holder: PeldaRelOrderHolder) {
        holder.bindOrder()
    }

    private fun PeldaRelOrderHolder.bindOrder() {
        button.isEnabled = enabled
    }

    override fun createNewHolder(parent: ViewParent): PeldaRelOrderHolder =
        PeldaRelOrderHolder(peldaRelListener)

    override fun getDefaultLayout(): Int = R.layout.click_and_reserve_order

    /**
     * Equality is checked in this order: identity, then type, then the base model's fields, then
     * enabled.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldaRelOrderModel) return false
        if (!super.equals(other)) return false
        return enabled == other.enabled
    }

    /**
     * For example, with a base hash of 10, enabled gives 311 and disabled gives 310, so models
     * that differ only in enabled hash differently.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + if (enabled) 1 else 0

    class PeldaRelOrderHolder(private val listener: ShoppingListCallbacks) : EpoxyHolder() {

        /**
         * This is assigned in bindView, which runs before any bind reads it in bindOrder.
         */
        lateinit var button: View

        override fun bindView(itemView: View) {
            button = itemView.findViewById<View>(R.id.click_and_reserve_order_btn)!!
            button.setOnClickListener {
                listener.hideEmptyState()
            }
        }
    }
}
