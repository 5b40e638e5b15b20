package checkout.ui

import app.obnetia.diff.ObnetiaDiffCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.ui.delegate.BonusPointsDelegate
import app.ui.delegate.ProductOperations
import app.ui.delegate.ProductStateValue
import app.ui.adapter.FilterDelegates
import de.calrorix.meinbudni.ui.budnicard.CardBalanceView
import ui.adapters.ContentView

/**
 * Adapter whose item rendering is handled by four delegates, with list updates diffed through
 * ObnetiaDiffCallback; the two listeners are passed straight into the delegates that need them.
 */
class CheckoutAdapter(
    onInfoLinkClickListener: ContentView,
    bonusPointsAccountListener: CardBalanceView
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    FilterDelegates.create(onInfoLinkClickListener),
    ProductStateValue.create(bonusPointsAccountListener),
    ProductOperations.create(),
    BonusPointsDelegate.create(bonusPointsAccountListener)
)
