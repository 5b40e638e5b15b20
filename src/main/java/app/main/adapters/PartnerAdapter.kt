/*
 * Shows partner teasers in a list diffed off the main thread, using the shared teaser delegate set
 * to PARTNER_CLUSTER. It is the only delegate here, so no other item type has a view type.
 */
package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.PartnerTeaserDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import ui.adapters.ClusterType

class PartnerAdapter(
    onPartnerTeaserClickListener: PartnerClickListener,
    glideRequests: RequestManager
) :
    AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        PartnerTeaserDelegate.create(onPartnerTeaserClickListener, glideRequests, ClusterType.PARTNER_CLUSTER)
    )
