package app.cards

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** The DeutschlandCard number and age rules of the card login. */
@RunWith(RobolectricTestRunner::class)
class DeutschlandCardFormatterTest {

    @Test
    fun scannedCodeGivesTheTenDigitCardNumberOrNone() {
        assertEquals("1234567890", DeutschlandCardFormatter.formatCardNumber("12345 67890"))
        assertNull(DeutschlandCardFormatter.formatCardNumber("123456789"))
        assertNull(DeutschlandCardFormatter.formatCardNumber("12345678901"))
        assertFalse(DeutschlandCardFormatter.isValidCardNumber("12345678a0"))
    }

    @Test
    fun loginIsOpenFromTheSixteenthBirthday() {
        val sixteenToday = LocalDate.now().minusYears(16)
        assertTrue(DeutschlandCardFormatter.isAtLeastMinAge(sixteenToday))
        // A day later means the sixteenth birthday is still tomorrow.
        assertFalse(DeutschlandCardFormatter.isAtLeastMinAge(sixteenToday.plusDays(1)))
    }
}
