package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.callback.ItemEventListener
import app.adapter2.brivaVoAdapterDelegate
import app.adapter2.createBelreniaPointsDelegate

/**
 * Adapter for the points screen: a BelreniaPoints delegate, which needs a lifecycle owner, and a
 * green-score delegate.
 */
class PointsAdapter(
    onBelreniaPointsClickListener: ItemEventListener,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    lifecycleOwnerProvider: LifecycleOwnerProvider
) :
    AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        createBelreniaPointsDelegate(onBelreniaPointsClickListener, lifecycleOwnerProvider),
        brivaVoAdapterDelegate(onBrivaVoInfoClickedListener, onBrivaVoDetailsClickedListener)
    )
