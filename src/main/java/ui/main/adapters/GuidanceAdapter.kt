package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import com.bumptech.glide.RequestManager
import teasers.GuidanceModels

/**
 * Guidance items are diffed with ObnetiaDiffCallback; images load through the passed Glide
 * request manager.
 */
class GuidanceAdapter(glide: RequestManager, onGuidanceClickedListener: (Any) -> Unit) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    GuidanceModels.create(glide, onGuidanceClickedListener)
)
