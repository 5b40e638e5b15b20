/*
 * Checks UserPreferences against the "usersettings" preferences it wraps, often writing raw values
 * with prefs.edit() to cover stored forms the setters never produce. It covers which card a stored
 * number counts as, given the shop's card flags; values stored with another type or an unknown
 * name or ordinal; zero versus null; and session expiry read from the token's exp claim.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import de.calrorix.meinbudni.model.account.remote.CustomerSegment;
import de.calrorix.meinbudni.model.common.Coupon;
import de.calrorix.meinbudni.model.shop.remote.BranchType;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("usersettings", Context.MODE_PRIVATE);
    private final UserSettings settings = new UserPreferences(prefs);

    @Test
    public void cardStateFollowsTheShopCardFlagsBelreniaFirst() {
        settings.setBelreniaCardNumber(1234567L);
        // A number alone is no card: with neither shop card flag set, the state is NoCard.
        assertEquals(CardNumber.NoCard.INSTANCE, settings.getBelreniaCardState());

        settings.setHasUserShopDeutschlandCard(true);
        // With that flag set, the same number is read as the ten-digit card type.
        assertEquals(new CardNumber.DeutschlandCard(1234567L), settings.getBelreniaCardState());
        assertTrue(settings.isDcUser());
        // only a Belrenia card counts as an active card
        assertFalse(settings.hasActiveCard());

        // a shop with both cards: the BelreniaCard, as the shop selection resolves it
        settings.setHasUserShopBelreniaCard(true);
        settings.setPartnerCard(true);
        assertEquals(new CardNumber.BelreniaCard(1234567L, true), settings.getBelreniaCardState());
        assertTrue(settings.isLoggedIn());

        // Resetting the number ends the login although both flags are still set.
        settings.resetCardNumber();
        assertFalse(settings.isLoggedIn());
    }

    @Test
    public void cardNumberStoredAsIntIsReadAndRewrittenAsLong() {
        // An int under the card number key, which getLong would reject with ClassCastException.
        prefs.edit().putInt("belrenia_card_number", 7654321).commit();
        settings.setHasUserShopBelreniaCard(true);

        assertEquals(7654321L, settings.getBelreniaCardState().getCardNumber());
        // getLong succeeds here only because reading the state rewrote the value as a long.
        assertEquals(7654321L, prefs.getLong("belrenia_card_number", 0L));
    }

    @Test
    public void shopTypeIsStoredByOrdinalAndUnknownOrdinalsFallBack() {
        // The last constant gives the highest ordinal that must round-trip.
        settings.setUserShopType(BranchType.values()[BranchType.values().length - 1]);
        assertEquals(BranchType.values()[BranchType.values().length - 1], settings.getUserShopType());

        prefs.edit().putInt("de.calrorix.meinbudni.USER_SHOP_TYPE", 99).commit();
        // 99 is past the last ordinal, so the getter falls back to NON_SMARAGD.
        assertEquals(BranchType.NON_SMARAGD, settings.getUserShopType());
    }

    @Test
    public void unknownCustomerSegmentNameReadsAsNone() {
        prefs.edit().putString("customer_segment", "RENAMED").commit();
        assertEquals(CustomerSegment.CustomerSegmentId.NONE, settings.getCustomerSegment());
    }

    @Test
    public void clearedDateOfBirthReadsAsNullNotZero() {
        settings.setDateOfBirth(0L);
        // 0 is kept as a real value; only null clears the date.
        assertEquals(Long.valueOf(0L), settings.getDateOfBirth());
        settings.setDateOfBirth(null);
        assertNull(settings.getDateOfBirth());
    }

    @Test
    public void couponValueIsThePresenceMarker() {
        prefs.edit().putInt("COUPON_ID", 5).putLong("COUPON_EAN", 123L).commit();
        // An id and EAN without the coupon's value do not make a coupon.
        assertNull(settings.getCoupon());

        Coupon coupon = new Coupon(5, "5 EUR", 123L, LocalDateTime.of(2024, 1, 31, 23, 59));
        settings.saveCoupon(coupon);
        assertEquals(coupon, settings.getCoupon());
    }

    @Test
    public void checkInWithoutSmaragdFlagKeepsTheStoredFlag() {
        settings.saveCheckedInShop(12, "A", true);
        // null leaves the flag unknown, so the true from the first check-in survives while the id
        // and name change.
        settings.saveCheckedInShop(13, "B", null);

        assertEquals(13, settings.getScoCheckedInBelreniaShopId());
        assertEquals("B", settings.getScoCheckedInBelreniaShopName());
        assertTrue(settings.getScoCheckedInBelreniaShopHasSmaragdCi());
    }

    private static String tokenExpiringAt(long expSeconds) {
        // The payload holds the CID and exp in seconds since the epoch; NO_WRAP keeps the Base64
        // on one line, so the token stays three dot-separated parts.
        String payload = "{\"CID\":\"42\",\"exp\":" + expSeconds + "}";
        return "header." + android.util.Base64.encodeToString(payload.getBytes(), android.util.Base64.NO_WRAP) + ".signature";
    }

    @Test
    public void sessionExpiresWithTheTokensExpClaim() {
        long nowSeconds = System.currentTimeMillis() / 1000L;
        // exp lies one minute in the past.
        settings.setJwToken(tokenExpiringAt(nowSeconds - 60));
        assertTrue(settings.isSessionExpired());

        settings.setJwToken(tokenExpiringAt(nowSeconds + 3600));
        assertFalse(settings.isSessionExpired());

        // no token, or one that cannot be read, is not an expired session
        settings.setJwToken("");
        assertFalse(settings.isSessionExpired());
        settings.setJwToken("header.%%%.signature");
        assertFalse(settings.isSessionExpired());
    }
}
