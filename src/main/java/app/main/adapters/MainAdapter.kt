/*
 * Builds the home list adapter, which maps each item type to its own delegate. Taps, switch
 * changes, tab changes and scrolls go back through the listener functions given to the
 * constructor. Lists are diffed with ObnetiaDiffCallback, and the optional onListCommitted
 * callback runs once each new list has been committed.
 */
package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.TeaserTextBinder
import app.ui.callback.ItemEventListener
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import app.adapter2.createBelreniaPointsDelegate
import app.adapter2.createDcPointsDelegate
import app.adapter2.createDelegate
import app.adapter2.createNavigationDelegate
import app.adapter2.createNavigationMoreDelegate
import app.adapter2.createSimpleItemDelegate
import v4.DialogCallbacks

/**
 * The Glide RequestManager and the lifecycle owner provider are only handed on to the delegates
 * that load images or need a lifecycle; the adapter keeps neither of them as a field.
 */
class MainAdapter(
    onNavigateToListener: NavigationView,
    loginTeaserListener: DialogCallbacks,
    pushSwitchListener: (Boolean) -> Unit,
    onPartnerTeaserClickListener: PartnerClickListener,
    onAllPartnersClickListener: (Any?) -> Unit,
    onBelreniaPointsClickListener: ItemEventListener,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    onBelreniaPointsScoreScrolledListener: () -> Unit,
    glideRequests: RequestManager,
    lifecycleOwnerProvider: LifecycleOwnerProvider,
    onListCommitted: (() -> Unit)?
) :
    AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        InfoLinkModels.createDelegate(),
        createNavigationDelegate(onNavigateToListener),
        @Suppress("UNCHECKED_CAST")
        (TeaserTextBinder.createDelegate(loginTeaserListener) as AdapterDelegate<List<Any>>),
        createDcPointsDelegate(),
        createDelegate(pushSwitchListener),
        createDelegate(onPartnerTeaserClickListener, onAllPartnersClickListener, glideRequests),
        createBelreniaPointsDelegate(
            onBelreniaPointsClickListener,
            onBrivaVoInfoClickedListener,
            onBrivaVoDetailsClickedListener,
            onBelreniaPointsTabPointsClickListener,
            onBelreniaPointsTabScoreClickListener,
            onBelreniaPointsScoreScrolledListener,
            lifecycleOwnerProvider
        ),
        createSimpleItemDelegate()
    ) {
    // Delegates passed to the constructor get view types numbered from zero in the order they are
    // listed, so the navigation-more delegate uses the far-off number 18923, which stays clear of
    // them.
    init {
        delegatesManager.addDelegate(18923, createNavigationMoreDelegate(onNavigateToListener))
        // The listener fires after every list the differ commits and ignores both of its
        // arguments; when onListCommitted is null, it does nothing.
        differ.addListListener { _, _ -> onListCommitted?.invoke() }
    }

    companion object
}
