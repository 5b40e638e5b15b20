/*
 * Checks static TextFormats helpers for footnote marks, postal lines, event spans, dates and
 * discount labels, each with a present and an absent input. Only discountLabel needs a Context,
 * for its format string.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.remote.PromotionDetails;
import de.calrorix.meinbudni.model.common.remote.SO1CampaignDiscountType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

/** Footnote marks, address lines, dates and discount labels of the product and partner lists. */
@RunWith(RobolectricTestRunner.class)
public class TextFormatsTest {

    @Test
    public void footnotedTitleGetsAnAsteriskAndNoTitleStaysNone() {
        assertEquals("Angebote*", TextFormats.markAsterisk("Angebote"));
        assertNull(TextFormats.markAsterisk(null));
    }

    @Test
    public void postalCodeAndCityLeaveOutMissingParts() {
        // A space joins both parts, and a blank part counts as missing, as the next line shows.
        assertEquals("22767 Hamburg", TextFormats.joinPostalCodeCity("22767", "Hamburg"));
        assertEquals("Hamburg", TextFormats.joinPostalCodeCity(" ", "Hamburg"));
        // Null with empty leaves nothing to show, so the result is null rather than an empty
        // string.
        assertNull(TextFormats.joinPostalCodeCity(null, ""));
    }

    @Test
    public void eventSpansShowTheEndDateOnlyWhenItIsAnotherDay() {
        // On the same day the end keeps only its time, and an end carrying a +01:00 suffix is
        // accepted beside the plain start.
        assertEquals("01.03.2030, 10:00 – 18:00 Uhr",
                TextFormats.formatDateRange("2030-03-01T10:00:00", "2030-03-01T18:00:00+01:00"));
        // The end falls on the next day, so it is shown with its own date.
        assertEquals("01.03.2030, 10:00 – 02.03.2030, 12:00 Uhr",
                TextFormats.formatDateRange("2030-03-01T10:00:00", "2030-03-02T12:00:00"));
        // With the flags false and true, only the start date is left.
        assertEquals("01.03.2030", TextFormats.formatDateRangeDetailed("2030-03-01T10:00:00", "2030-03-01T18:00:00", false, true));
        // An unparseable start yields null instead of an exception.
        assertNull(TextFormats.formatDateRange("soon", null));
    }

    @Test
    public void datesAreGermanDottedAndNoDateGivesNoText() {
        assertEquals("01.02.2023", TextFormats.formatDate(LocalDate.of(2023, 2, 1)));
        assertNull(TextFormats.formatDate(null));
    }

    @Test
    public void onlyPercentDiscountsGetALabel() {
        Context context = RuntimeEnvironment.getApplication();
        // A value of 20 with the PERCENT type becomes the -20% label, and the same value without a
        // type gets none.
        PromotionDetails percent =
                new PromotionDetails("Shampoo", null, 20, SO1CampaignDiscountType.PERCENT);
        PromotionDetails unknown = new PromotionDetails("Shampoo", null, 20, null);

        assertEquals("-20%", TextFormats.discountLabel(context, R.string.product_stock_price_discount, percent));
        assertNull(TextFormats.discountLabel(context, R.string.product_stock_price_discount, unknown));
    }
}
