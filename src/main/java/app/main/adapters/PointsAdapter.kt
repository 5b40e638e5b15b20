package app.main.adapters

import delegates.AsyncDelegateAdapter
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
    AsyncDelegateAdapter(
        ObnetiaDiffCallback(),
        BudniPointsDelegates.belreniaPointsDelegate(onBelreniaPointsClickListener, lifecycleOwnerProvider),
        GreenScoreDelegates.brivaVoDelegate(onBrivaVoInfoClickedListener, onBrivaVoDetailsClickedListener)
    )
