package app.partner.adapter

import partner.delegates.createDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.deeplink.ShopUrls
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TextTeaserDelegates
import app.ui.adapter.createHtmlDescriptionDelegate
import app.ui.adapter.createPartnerClusterDelegate
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.LoadingErrorAdapter
import app.ui.adapter.MoreButtonDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import de.calrorix.meinbudni.ui.partner.PartnerBranchListener

/**
 * Adapter for the partner detail screen; every delegate is passed through the base constructor,
 * and items are diffed off the main thread with ObnetiaDiffCallback.
 */
class PartnerDetailAdapter(
        onPartnerTeaserClickListener: PartnerClickListener,
        onNavigateToListener: NavigationView,
        onPartnerBranchSelectedListener: PartnerBranchListener,
        onPartnerDetailAllBranchesClickListener: () -> Unit,
        onRetryClickListener: LoadingErrorAdapter.RetryListener,
        glide: RequestManager,
        itsImageResizer: ShopUrls
) : AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        LoadingErrorAdapter(onRetryClickListener),
        createDelegate(onPartnerDetailAllBranchesClickListener, glide),
        createHtmlDescriptionDelegate(),
        InfoLinkModels.createDelegate(),
        MoreButtonDelegate.createDelegate(onNavigateToListener),
        createDelegate(onPartnerBranchSelectedListener, glide, itsImageResizer),
        createPartnerClusterDelegate(onPartnerTeaserClickListener, glide),
        TextTeaserDelegates.createDelegate()
)
