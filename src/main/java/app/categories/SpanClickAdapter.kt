/*
 * Builds an async-diffing adapter over a mixed list, with delegates for info links, product
 * categories and offers under fixed view types. Any item that none of them accepts is drawn by the
 * operator delegate, which gets the span click binder.
 */
package app.categories

import app.deeplink.TextFormats
import app.delegates.createOffersDelegate
import app.delegates.createOperatorDelegate
import app.delegates.createProductCategoryDelegate
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class SpanClickAdapter(
    clickListener: CategoryClickListener,
    glide: RequestManager,
    onSpanClickedListener: TextFormats.TextBinder,
) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {
    init {
        with (delegatesManager) {
            // The numbers are view-type ids, and the delegates manager rejects a second delegate
            // added under an id that is already taken.
            addDelegate(88, InfoLinkModels.createDelegate())
            addDelegate(56, createProductCategoryDelegate(clickListener, glide))
            addDelegate(57, createOffersDelegate(clickListener))
            fallbackDelegate = createOperatorDelegate(onSpanClickedListener)
        }
    }
}
