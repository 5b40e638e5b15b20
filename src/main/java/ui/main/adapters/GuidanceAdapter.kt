package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import com.bumptech.glide.RequestManager
import app.productdetail.delegate.GuidanceDelegate
import de.calrorix.meinbudni.model.startpage.remote.Guidance

/**
 * Guidance items are diffed with ObnetiaDiffCallback; images load through the passed Glide
 * request manager.
 */
class GuidanceAdapter(glide: RequestManager, onGuidanceClickedListener: (Guidance) -> Unit) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    GuidanceDelegate.create(glide, onGuidanceClickedListener)
)
