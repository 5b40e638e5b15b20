/*
 * Plain JVM tests, with no Robolectric runner, of the top-level isValidTime and normalizeTime
 * functions: the first accepts H:MM or HH:MM up to 23:59, the second judges partial input after
 * each keystroke.
 */
package de.calrorix.meinbudni.ui.budnicard

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeValidationTest {

    @Test
    fun onlyTimesOfTheDayInHourColonMinuteFormAreValid() {
        assertTrue(isValidTime("9:05"))
        assertTrue(isValidTime("23:59"))
        assertFalse(isValidTime("24:00"))
        assertFalse(isValidTime("12:60"))
        assertFalse(isValidTime("1205"))
    }

    @Test
    fun typedInputIsKeptOnlyWhileItCanStillBecomeATime() {
        // null keeps the typed text, "" drops it
        assertNull(normalizeTime("2"))
        assertNull(normalizeTime("23:5"))
        // "24" cannot start a valid hour, while "2" can still become 20 to 23.
        assertEquals("", normalizeTime("24"))
        assertEquals("", normalizeTime("12-"))
        // "12:6" is dropped because a minute's tens digit cannot exceed 5, and "12:345" because
        // minutes have at most two digits.
        assertEquals("", normalizeTime("12:6"))
        assertEquals("", normalizeTime("12:345"))
    }
}
