package app.categories

import app.deeplink.TextFormats
import app.delegates.createOffersDelegate
import app.delegates.createOperatorDelegate
import app.delegates.createProductCategoryDelegate
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import com.bumptech.glide.m_2
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class SpanClickAdapter(
    clickListener: CategoryClickListener,
    glide: m_2,
    onSpanClickedListener: TextFormats.TextBinder,
) : AsyncListDifferDelegationAdapter<Obnetia>(ObnetiaDiffCallback()) {
    init {
        with (delegateManager) {
            add(88, InfoLinkModels.createDelegate())
            add(56, createProductCategoryDelegate(clickListener, glide))
            add(57, createOffersDelegate(clickListener))
            // Items that no keyed delegate above claims go here, so operator rows are the default
            // and get the span click listener.
            addFallback(createOperatorDelegate(onSpanClickedListener))
        }
    }
}
