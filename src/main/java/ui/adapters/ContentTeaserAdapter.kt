/*
 * Lists content teasers with one delegate under view type 77, which gets the click listener and
 * Glide; the items are set once at construction, empty by default.
 */
package ui.adapters

import app.ui.adapter.ContentTeaserDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ContentClickListener
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ContentTeaserAdapter(
    onContentTeaserClickListener: ContentClickListener,
    glide: RequestManager,
    items: List<Any> = emptyList()
) :
    ListDelegationAdapter<List<Any>>() {
    init {
        this.items = items
        delegatesManager.addDelegate(77, ContentTeaserDelegate(onContentTeaserClickListener, glide))
    }
}
