package app.partner.adapter

import delegates.PartnerAllBranchesDelegate
import delegates.PartnerBranchDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.deeplink.ShopUrls
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.DividerDelegate
import app.ui.adapter.FooterDelegate
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.LoadingErrorAdapter
import app.ui.adapter.NavigationDelegate
import app.ui.adapter.TeaserDelegate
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
        PartnerAllBranchesDelegate.create(onPartnerDetailAllBranchesClickListener, glide),
        DividerDelegate.create(),
        InfoLinkModels.create(),
        NavigationDelegate.create(onNavigateToListener),
        PartnerBranchDelegate.create(onPartnerBranchSelectedListener, glide, itsImageResizer),
        TeaserDelegate.create(onPartnerTeaserClickListener, glide),
        FooterDelegate.create()
)
