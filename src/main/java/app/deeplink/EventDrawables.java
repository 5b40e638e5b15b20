/*
 * Maps an event type to the drawable used as its background, with bg_service_start as the fallback
 * for null and for any type without its own case.
 */
package app.deeplink;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.service.remote.Event;

public final class EventDrawables {

    private EventDrawables() { }

    public static int getEventBackground(Event.EventType eventType) {
        // Checked first because switching on a null enum throws a NullPointerException.
        if (eventType == null) {
            return R.drawable.bg_service_start;
        }

        switch (eventType) {
            case EVENT_TYPE_SHOP:
                return R.drawable.bg_filialevents;

            case EVENT_TYPE_KISS:
                return R.drawable.bg_beauty_events;

            case EVENT_TYPE_BALOONS:
                return R.drawable.bg_spezialevents_fuer_eine_filiale;

            case EVENT_TYPE_CLOCK:
                return R.drawable.bg_hinweise_und_ankuendigungen;

            case EVENT_TYPE_PEOPLE:
                return R.drawable.bg_public_events;

            default:
                return R.drawable.bg_service_start;
        }
    }

}
