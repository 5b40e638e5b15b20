package ui.adapters

import app.ui.adapter.PartnerTeaserDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback

/**
 * Teaser items are diffed asynchronously with the obnetia diff callback.
 */
class PartnerTeaserAdapter(onPartnerTeaserClickListener: PartnerClickListener, glide: RequestManager) :
        AsyncListDifferDelegationAdapter<Any>(
                ObnetiaDiffCallback(),
                PartnerTeaserDelegate.create(
                        onPartnerTeaserClickListener,
                        glide,
                        ClusterType.PARTNER_CLUSTER
                )
        )
