package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.callback.ItemEventListener
import teasers.BudniPointsDelegates
import teasers.GreenScoreDelegates

/**
 * Adapter for the points screen: a BelreniaPoints delegate, which needs a lifecycle owner, and a
 * green-score delegate.
 */
class PointsAdapter(
    onBelreniaPointsClickListener: ItemEventListener<BelreniaPoints>,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    lifecycleOwnerProvider: LifecycleOwnerProvider
) :
    AsyncListDifferDelegationAdapter(
        ObnetiaDiffCallback(),
        BudniPointsDelegates.belreniaPointsDelegate(onBelreniaPointsClickListener, lifecycleOwnerProvider),
        GreenScoreDelegates.brivaVoDelegate(onBrivaVoInfoClickedListener, onBrivaVoDetailsClickedListener)
    )
