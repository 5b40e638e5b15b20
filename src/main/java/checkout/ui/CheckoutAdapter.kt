package checkout.ui

import app.obnetia.diff.ObnetiaDiffCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.ui.adapter.FilterDelegates
import ui.budnicard.delegates.BonusPointsAccountDelegate
import ui.budnicard.delegates.BonusPointsEntryDelegate
import ui.budnicard.delegates.ProgressDelegate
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
    FilterDelegates.createGroupTitleDelegate(onInfoLinkClickListener),
    BonusPointsEntryDelegate.createDelegate(bonusPointsAccountListener),
    ProgressDelegate.createDelegate(),
    BonusPointsAccountDelegate.createDelegate(bonusPointsAccountListener)
)
