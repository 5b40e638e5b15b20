/*
 * Copies an Event into this subclass by passing its eleven getter values to the Event constructor,
 * so the branch list is shared with the source rather than copied.
 */
package de.calrorix.meinbudni.model.service;

import de.calrorix.meinbudni.model.service.remote.Event;

public class EventDetail extends Event {

    public EventDetail(Event event) {
        super(event.getId(), event.getTitle(), event.getTeaser(), event.getBody(), event.getStartDateTime(), event.getEndDateTime(),
        event.getStartTimestamp(), event.isShowInAllBranches(), event.getEventType(), event.getEventBranches(), event.getNavigationPath());
    }
}
