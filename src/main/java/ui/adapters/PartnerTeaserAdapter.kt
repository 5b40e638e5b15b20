package ui.adapters

import app.ui.adapter.PartnerTeaserDelegate
import com.bumptech.glide.m_2
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback

/**
 * Teaser items are diffed asynchronously with the obnetia diff callback.
 */
class PartnerTeaserAdapter(onPartnerTeaserClickListener: PartnerClickListener, glide: m_2) :
        AsyncListDifferDelegationAdapter(
                ObnetiaDiffCallback(),
                PartnerTeaserDelegate.createDelegate(
                        onPartnerTeaserClickListener,
                        glide,
                        ClusterType.PARTNER_CLUSTER
                )
        )
