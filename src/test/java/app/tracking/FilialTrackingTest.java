/*
 * Checks the tracking data FilialTracking builds: event name and third chapter for the map and
 * list views, the shop name custom property, and a round trip through Parcel. The parcel test
 * writes the data, rewinds to position 0 and reads it back through CREATOR. The finally block
 * recycles the parcel even when an assertion fails.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.activitytracking.TrackingMetaData;
import app.activitytracking.TrackingParams;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the shop finder's clicks send to AT Internet, and that it survives a parcel. */
@RunWith(RobolectricTestRunner.class)
public class FilialTrackingTest {

    @Test
    public void pageAndChapterFollowMapOrListView() {
        TrackingParams map = FilialTracking.setLocationEvent(true).getTracking().getAtInternet().getEvent();
        assertEquals("Filiale Karte", map.getName());
        assertEquals("Karte", map.getCategory3());
        TrackingParams list = FilialTracking.setLocationEvent(false).getTracking().getAtInternet().getEvent();
        assertEquals("Filiale Liste", list.getName());
        assertEquals("Liste", list.getCategory3());
    }

    @Test
    public void shopNameGoesIntoTheDetailPropsOnlyWhenKnown() {
        // A known name yields exactly one custom property; null must yield an empty map, not a key
        // mapped to null.
        assertEquals(Collections.singletonMap("s:filialdetail_name", "Dresden"),
                FilialTracking.INSTANCE.callEvent("Dresden").getTracking().getAtInternet().getEvent().getCustomProps());
        assertTrue(FilialTracking.INSTANCE.callEvent(null).getTracking().getAtInternet().getEvent().getCustomProps().isEmpty());
    }

    @Test
    public void parcelKeepsEventAndMissingPage() {
        TrackingMetaData event = FilialTracking.INSTANCE.callEvent("Dresden");
        Parcel parcel = Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            // Without rewinding, createFromParcel would start reading at the end of the written
            // data.
            parcel.setDataPosition(0);
            TrackingMetaData read = TrackingMetaData.CREATOR.createFromParcel(parcel);
            assertEquals(event, read);
            // The event carries no page, and that null must survive the round trip.
            assertNull(read.getTracking().getAtInternet().getPage());
        } finally {
            parcel.recycle();
        }
    }
}
