/*
 * Checks how card numbers become their printed form: a seven-digit Belrenia number gets a check
 * digit appended, an eight-digit one is printed as it stands, the other card type is zero-padded
 * to ten digits, and a negative number means no number. It also checks that entered Belrenia
 * numbers must have seven or eight digits.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardNumberTest {

    @Test
    public void belreniaFullNumberAddsTheCheckDigitToSevenDigits() {
        // 0001234: weights 3,1,3,... from the right give 22, so the check digit is 8
        assertEquals("00012348", new CardNumber.BelreniaCard(1234L, false).getFullNumber());
        // Already eight digits, so the number is printed unchanged.
        assertEquals("12345678", new CardNumber.BelreniaCard(12345678L, false).getFullNumber());
        assertNull(new CardNumber.BelreniaCard(-1L, false).getFullNumber());
        assertNull(CardNumber.NoCard.INSTANCE.getFullNumber());
    }

    @Test
    public void deutschlandCardFullNumberIsTheTenDigitNumber() {
        // 42 is padded with leading zeros to ten digits.
        assertEquals("0000000042", new CardNumber.DeutschlandCard(42L).getFullNumber());
        assertFalse(new CardNumber.DeutschlandCard(-1L).hasNumber());
        assertNull(new CardNumber.DeutschlandCard(-1L).getFullNumber());
        // Eleven digits do not fit the ten-digit form, so there is no full number.
        assertNull(new CardNumber.DeutschlandCard(12345678901L).getFullNumber());
    }

    @Test
    public void belreniaNumbersHaveSevenOrEightDigits() {
        CardNumber.BelreniaCard.BelreniaCardFactory f = CardNumber.BelreniaCard.BelreniaCardFactory;
        assertTrue(f.isValidBelreniaNumber("1234567"));
        assertTrue(f.isValidBelreniaNumber("12345678"));
        assertFalse(f.isValidBelreniaNumber("123456"));
        assertFalse(f.isValidBelreniaNumber("123456789"));
        assertFalse(f.isValidBelreniaNumber("12a4567"));
    }
}
