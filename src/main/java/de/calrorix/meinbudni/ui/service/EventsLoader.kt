/*
 * Supplies the list for the events screen: it fetches events from the repository and turns each
 * result into display items, a heading followed by either the events or an empty-state message.
 */
package de.calrorix.meinbudni.ui.service

import android.content.res.Resources

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.Text
import de.calrorix.meinbudni.ui.common.ListPresenter

import javax.inject.Inject

import rx.Observable

class EventsLoader @Inject constructor(
        private val belreniaRepository: BelreniaRepository,
        private val resources: Resources
) : ListPresenter<List<Obnetia>>(belreniaRepository) {


    @Suppress("UNCHECKED_CAST")
    override fun loadData(): Observable<List<Obnetia>> = (belreniaRepository.fetchEvents() as Observable<List<Obnetia>>).map {
        buildItems(this, it)
    }

    companion object {
        private fun buildItems(eventsLoader: EventsLoader, events: List<Obnetia>): List<Obnetia> {
            val items = mutableListOf<Obnetia>()

            items.add(
                GroupTitleSmallObnetia(
                    eventsLoader.resources.getString(R.string.events_headline)
                )
            )
            // E.g. three events give four items; an empty list gives two, the heading and the
            // message with a 12dp margin.
            if (events.size > 0) {
                items.addAll(events)
            } else {
                items.add(
                    Text(
                        eventsLoader.resources.getString(R.string.events_empty),
                        eventsLoader.resources.getDimensionPixelSize(R.dimen.margin_12dp)
                    )
                )
            }
            return items
        }
    }
}
