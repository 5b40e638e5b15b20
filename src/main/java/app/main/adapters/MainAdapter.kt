package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.TeaserTextBinder
import app.ui.callback.ItemEventListener
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import teasers.BudniPointsTabDelegates
import teasers.NavigationLinkDelegates
import teasers.NavigationTeaserDelegates
import teasers.PartnerClusterDelegates
import teasers.PlainTeaserDelegates
import teasers.PushSwitchDelegates
import teasers.StaticTeaserDelegates
import v4.DialogCallbacks

/**
 * Home-screen adapter; every listener is passed straight into the delegate that renders the
 * matching teaser type.
 */
class MainAdapter(
    onNavigateToListener: NavigationView,
    loginTeaserListener: DialogCallbacks,
    pushSwitchListener: (Boolean) -> Unit,
    onPartnerTeaserClickListener: PartnerClickListener,
    onAllPartnersClickListener: (Any?) -> Unit,
    onBelreniaPointsClickListener: ItemEventListener<BelreniaPoints>,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    onBelreniaPointsScoreScrolledListener: () -> Unit,
    glideRequests: RequestManager,
    lifecycleOwnerProvider: LifecycleOwnerProvider,
    onListCommitted: (() -> Unit)?
) :
    AsyncListDifferDelegationAdapter(
        ObnetiaDiffCallback(),
        InfoLinkModels.infoLinkDelegate(),
        NavigationTeaserDelegates.navigationTeaserDelegate(onNavigateToListener),
        TeaserTextBinder.loginTeaserDelegate(loginTeaserListener),
        StaticTeaserDelegates.staticTeaserDelegate(),
        PushSwitchDelegates.pushSwitchDelegate(pushSwitchListener),
        PartnerClusterDelegates.partnerClusterDelegate(onPartnerTeaserClickListener, onAllPartnersClickListener, glideRequests),
        BudniPointsTabDelegates.belreniaPointsTabDelegate(
            onBelreniaPointsClickListener,
            onBrivaVoInfoClickedListener,
            onBrivaVoDetailsClickedListener,
            onBelreniaPointsTabPointsClickListener,
            onBelreniaPointsTabScoreClickListener,
            onBelreniaPointsScoreScrolledListener,
            lifecycleOwnerProvider
        ),
        PlainTeaserDelegates.plainTeaserDelegate()
    ) {
    init {
        // Added with a fixed view-type key on top of the delegates passed to the constructor; the
        // key must not clash with any type already registered there.
        delegatesManager.addDelegate(18923, NavigationLinkDelegates.navigationLinkDelegate(onNavigateToListener))
        // Called after each list from the async differ is committed; when onListCommitted is null
        // the callback does nothing.
        differ.addListListener { _, _ -> onListCommitted?.invoke() }
    }

    companion object
}
