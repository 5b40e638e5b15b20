package app.galmerix

import app.adapters.AdDelegate
import app.adapters.ContactDelegate
import app.adapters.IntroTeaserDelegate
import app.adapters.PremiumsDelegate
import app.adapters.detail.createAddChildDelegate
import app.adapters.detail.createInfoTextDelegate
import app.deeplink.ShopUrls
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.ui.adapter.ChildBirthdayTeaserDelegates
import app.ui.adapter.FilterDelegates
import app.ui.adapter.InfoLinkModels
import app.ui.adapter.MoreButtonDelegate
import app.ui.adapter.createLocalContentDelegate
import app.ui.adapter.createPartnerClusterDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.model.tortenia.Child
import org.threeten.bp.LocalDate
import de.calrorix.meinbudni.ui.home.NavigationView
import de.calrorix.meinbudni.ui.main.PartnerClickListener

/**
 * Hosts the baby club list. Each delegate claims one Obnetia type through its own check:
 * PremiumsDelegate takes TorteNiaGifts, IntroTeaserDelegate LoggedOutInfo, AdDelegate MyTorteNiaAd
 * and ContactDelegate TorteNiaLinks. The glide manager is shared by the ad and partner cluster
 * delegates. The callbacks are passed straight through to the delegates that draw the matching
 * views.
 */
// The Obnetia delegates are cast to the adapter's item type; each checks its own item class.
@Suppress("UNCHECKED_CAST")
class TorteNiaAdapter(
    glide: RequestManager,
    itsImageResizer: ShopUrls,
    onPartnerTeaserClickListener: PartnerClickListener,
    onNavigateToListener: NavigationView,
    onTorteNiaRegister: () -> Unit,
    onContactPhoneClickListener: (String) -> Unit,
    onContactMailClickListener: (String) -> Unit,
    onOnAddChildClickListener: () -> Unit,
    onChildBirthdayChangeClickListener: (Child, LocalDate?) -> Unit,
    onBonusCategoryClickListener: () -> Unit
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    PremiumsDelegate(onTorteNiaRegister) as AdapterDelegate<List<Any>>,
    IntroTeaserDelegate.createIntroTeaserDelegate() as AdapterDelegate<List<Any>>,
    AdDelegate.createAdDelegate(glide, itsImageResizer) as AdapterDelegate<List<Any>>,
    FilterDelegates.createGroupTitleDelegate(),
    InfoLinkModels.createDelegate(),
    createPartnerClusterDelegate(onPartnerTeaserClickListener, glide) as AdapterDelegate<List<Any>>,
    MoreButtonDelegate.createDelegate(onNavigateToListener),
    ContactDelegate.createContactDelegate(
        onContactPhoneClickListener,
        onContactMailClickListener
    ) as AdapterDelegate<List<Any>>,
    createInfoTextDelegate(),
    ChildBirthdayTeaserDelegates.createDelegate(onChildBirthdayChangeClickListener) as AdapterDelegate<List<Any>>,
    createAddChildDelegate(onOnAddChildClickListener),
    createLocalContentDelegate(onBonusCategoryClickListener) as AdapterDelegate<List<Any>>
)
