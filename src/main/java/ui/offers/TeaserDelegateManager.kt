package ui.offers

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.bumptech.glide.m_2
import de.calrorix.meinbudni.ui.main.ProductClickListener
import app.ui.adapter.DisclaimerAdapter
import delegates.MainView
import delegates.PricedProductDelegate
import delegates.ShoppingListEntryHolder

class TeaserDelegateManager(productTeaserClickListener: ProductClickListener, onClickListener: ShoppingListEntryHolder.ClickListener, glide: m_2) : ListDelegationAdapter() {

    init {
        // delegates are registered by their view type id
        delegatesManager.addDelegate(54, MainView.create<Any>())
        // The numbers must not clash; each one selects the delegate that builds and binds items of
        // that view type.
        delegatesManager.addDelegate(55, ShoppingListEntryHolder(onClickListener))
        delegatesManager.addDelegate(4, PricedProductDelegate(productTeaserClickListener, glide))
        delegatesManager.addDelegate(36, DisclaimerAdapter())
    }
}
