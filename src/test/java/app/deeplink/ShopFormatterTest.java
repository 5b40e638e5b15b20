/*
 * Runs ProductFormatter and ShopFormatter text helpers under Robolectric, which supplies the
 * Context and string resources for day labels and units. Kotlin objects are reached from Java
 * through INSTANCE. The distance test changes the JVM default locale and restores it in finally,
 * so later tests see the old locale.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import de.calrorix.meinbudni.model.shop.remote.OpeningHours;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

/** Price, distance, opening-hours and date texts of the shop and product screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pricesAreEurosWithGermanSeparators() {
        // Prices arrive in cents, so 1299 becomes 12,99 €, with a dot grouping thousands and a
        // comma before the cents.
        assertEquals("12,99 €", ProductFormatter.getFormattedPriceWithCurrency(1299));
        assertEquals("1.234,56 €", ProductFormatter.getFormattedPriceWithCurrency(123456));
        assertEquals("0,05 €", ProductFormatter.getFormattedPriceWithCurrency(5));
    }

    @Test
    public void distanceSwitchesToKilometresAtOneThousandMetres() {
        Locale before = Locale.getDefault();
        // The kilometre text depends on the default locale, and GERMANY gives the comma in 1,5.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 999.6 m is still below 1000, so the metre form is used, and rounding shows it as
            // 1000 m.
            assertEquals("1000 m", ShopFormatter.INSTANCE.distanceText(context, 999.6f));
            // 1534 m is shown in kilometres with one decimal: 1,5 km.
            assertEquals("1,5 km", ShopFormatter.INSTANCE.distanceText(context, 1534f));
            assertNull(ShopFormatter.INSTANCE.distanceText(context, null));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void weekdayHoursAreOneLineOnlyWhenMondayToThursdayMatchFriday() {
        OpeningHours same = hours("8-20", "8-20", "8-20", "8-20", "8-20");
        assertEquals("Mo–Fr: 8-20", ShopFormatter.INSTANCE.weekdayHoursText(context, same));

        // Wednesday is blank, so it gets no line. Friday differs from Monday to Thursday, so each
        // remaining day gets its own line ending in a newline.
        OpeningHours apart = hours("8-20", "8-20", " ", "8-20", "9-18");
        assertEquals("Mo: 8-20\nDi: 8-20\nDo: 8-20\nFr: 9-18\n",
                ShopFormatter.INSTANCE.weekdayHoursText(context, apart));
        assertNull(ShopFormatter.INSTANCE.weekdayHoursText(context, null));
    }

    @Test
    public void parseDateIsStrictAndTakesDatesWithoutDots() {
        assertEquals(LocalDate.of(2023, 2, 1), ShopFormatter.INSTANCE.parseDate("01.02.2023"));
        assertEquals(LocalDate.of(2023, 2, 1), ShopFormatter.INSTANCE.parseDate("01022023"));
        // There is no lenient roll-over: 31 February is rejected instead of becoming a March date.
        assertNull(ShopFormatter.INSTANCE.parseDate("31.02.2023"));
        assertNull(ShopFormatter.INSTANCE.parseDate("2023-02-01"));
        assertNull(ShopFormatter.INSTANCE.parseDate(null));
    }

    /**
     * Only Monday to Friday are set, and the weekend fields keep whatever OpeningHours starts
     * with.
     */
    private static OpeningHours hours(String mo, String tu, String we, String th, String fr) {
        OpeningHours hours = new OpeningHours();
        hours.setMonday(mo);
        hours.setTuesday(tu);
        hours.setWednesday(we);
        hours.setThursday(th);
        hours.setFriday(fr);
        return hours;
    }
}
