package app.galmerix

import app.adapters.AdDelegate
import app.adapters.ContactDelegate
import app.adapters.IntroTeaserDelegate
import app.adapters.PremiumsDelegate
import app.adapters.detail.createAddChildDelegate
import app.adapters.detail.createInfoTextDelegate
import app.deeplink.ShopUrls
import app.delegates.AsyncDelegateAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.ChildBirthdayTeaserDelegates
import app.ui.adapter.FilterDelegates
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.MoreButtonDelegate
import app.ui.adapter.createLocalContentDelegate
import app.ui.adapter.createPartnerClusterDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.main.PartnerClickListener

/**
 * Hosts the baby club list. Each delegate claims one Obnetia type through its own check:
 * PremiumsDelegate takes TorteNiaGifts, IntroTeaserDelegate LoggedOutInfo, AdDelegate MyTorteNiaAd
 * and ContactDelegate TorteNiaLinks. The glide manager is shared by the ad and partner cluster
 * delegates. The callbacks are passed straight through to the delegates that draw the matching
 * views.
 */
class TorteNiaAdapter(
    glide: RequestManager,
    itsImageResizer: ShopUrls,
    onPartnerTeaserClickListener: PartnerClickListener,
    onNavigateToListener: NavigationView,
    onTorteNiaRegister: () -> Unit,
    onContactPhoneClickListener: (String) -> Unit,
    onContactMailClickListener: (String) -> Unit,
    onOnAddChildClickListener: () -> Unit,
    onChildBirthdayChangeClickListener: (ChildId, ChildBirthdayResponse) -> Unit,
    onBonusCategoryClickListener: () -> Unit
) : AsyncDelegateAdapter<Obnetia>(
    diffCallback = ObnetiaDiffCallback(),
    PremiumsDelegate(onTorteNiaRegister),
    IntroTeaserDelegate.createIntroTeaserDelegate(),
    AdDelegate.createAdDelegate(glide, itsImageResizer),
    FilterDelegates.createGroupTitleDelegate(),
    InfoLinkModels.createDelegate(),
    createPartnerClusterDelegate(onPartnerTeaserClickListener, glide),
    MoreButtonDelegate.createDelegate(onNavigateToListener),
    ContactDelegate.createContactDelegate(
        onContactPhoneClickListener,
        onContactMailClickListener
    ),
    createInfoTextDelegate(),
    ChildBirthdayTeaserDelegates.createDelegate(onChildBirthdayChangeClickListener),
    createAddChildDelegate(onOnAddChildClickListener),
    createLocalContentDelegate(onBonusCategoryClickListener)
)
