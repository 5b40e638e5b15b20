/*
 * Pins the sizing helpers with worked values and one combined check: a count is turned into a
 * capacity, rounded up to an all-ones mask, and that mask's load limit must hold the count. It
 * also checks the bytes of the sentinel control words.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CapacityMathTest {

    @Test
    public void maxLoadKeepsAnEighthFreeAndOneSlotOfSeven() {
        // 127 - 127 / 8 = 112 and 15 - 15 / 8 = 14, but 7 gives 6 rather than 7 - 7 / 8 = 7.
        assertEquals(6, CapacityMath.maxLoad(7));
        assertEquals(14, CapacityMath.maxLoad(15));
        assertEquals(112, CapacityMath.maxLoad(127));
    }

    @Test
    public void doubledSizeStartsAtSixThenDoublesPlusOne() {
        assertEquals(6, CapacityMath.doubledSize(0));
        assertEquals(15, CapacityMath.doubledSize(7));
        assertEquals(31, CapacityMath.doubledSize(15));
    }

    @Test
    public void bitMaskIsTheSmallestAllOnesValueCovering() {
        assertEquals(1, CapacityMath.bitMask(1));
        assertEquals(7, CapacityMath.bitMask(5));
        assertEquals(7, CapacityMath.bitMask(7));
        assertEquals(15, CapacityMath.bitMask(8));
        assertEquals(0, CapacityMath.bitMask(0));
        assertEquals(0, CapacityMath.bitMask(-3));
    }

    @Test
    public void capacityForSevenIsEightOtherwiseAddsOnePerSeven() {
        // 14 becomes 15 and 15 becomes 17, one extra slot per seven, while 7 alone jumps to 8.
        assertEquals(8, CapacityMath.capacityFor(7));
        assertEquals(1, CapacityMath.capacityFor(1));
        assertEquals(15, CapacityMath.capacityFor(14));
        assertEquals(17, CapacityMath.capacityFor(15));
    }

    @Test
    public void tableSizedForNHoldsNWithoutGrowing() {
        // The three helpers together size a table: masked capacity, then its load limit.
        for (int n = 1; n <= 4096; n++) {
            // For n = 7, capacityFor gives 8, bitMask(8) gives 15 and maxLoad(15) gives 14, which
            // holds 7.
            int capacity = CapacityMath.bitMask(CapacityMath.capacityFor(n));
            assertTrue("n=" + n, CapacityMath.maxLoad(capacity) >= n);
        }
    }

    @Test
    public void sentinelWordsMarkSlotZeroAsSentinelAndTheRestEmpty() {
        long first = CapacityMath.SENTINEL_WORDS[0];
        assertEquals(0xFF, first & 0xFF);
        for (int slot = 1; slot < 8; slot++) {
            assertEquals(0x80, (first >>> (slot * 8)) & 0xFF);
        }
        assertEquals(-1L, CapacityMath.SENTINEL_WORDS[1]);
    }
}
