/*
 * Shows event rows, info-link rows and text-teaser rows in one list that is diffed off the main
 * thread, with each item type drawn by its own delegate.
 */
package app.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.TextTeaserDelegates
import app.ui.adapter.InfoLinkModels
import de.calrorix.meinbudni.ui.service.EventClickListener
import app.adapter2.createEventDelegate

class EventsAdapter(eventsListener: EventClickListener) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback()) {

    /**
     * The fixed view-type numbers 25, 88 and 31 tie each delegate to its item type, so each number
     * must differ from the others in this adapter.
     */
    init {
        delegatesManager.apply {
            addDelegate(25, createEventDelegate(eventsListener))
            addDelegate(88, InfoLinkModels.createDelegate())
            addDelegate(31, TextTeaserDelegates.createDelegate())
        }
    }
}
