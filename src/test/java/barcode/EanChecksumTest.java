/*
 * Checks EanChecksum.computeCheckDigit, reached through the Kotlin object's INSTANCE, on 7, 11 and
 * 12 digit payloads, and that a payload holding a non-digit throws NumberFormatException.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EanChecksumTest {

    private static int checkDigit(String payload) {
        return EanChecksum.INSTANCE.computeCheckDigit(payload);
    }

    /** EAN-8, UPC-A and EAN-13 payloads get their check digit; a sum divisible by ten gives 0. */
    @Test
    public void computesCheckDigitForEveryEanLength() {
        assertEquals(4, checkDigit("9638507"));       // EAN-8 96385074
        assertEquals(2, checkDigit("03600029145"));   // UPC-A 036000291452
        // Weights 3 and 1 alternate starting from the rightmost payload digit: 3·3 + 9 + 3·3 + 3 +
        // 3·3 + 1 + 3·8 + 3 + 3·6 + 0 + 3·0 + 4 = 89, and 10 − 9 gives 1.
        assertEquals(1, checkDigit("400638133393"));  // EAN-13 4006381333931
        assertEquals(0, checkDigit("400638133390"));  // weighted sum 80
        assertEquals(0, checkDigit("9638505"));       // weighted sum 80

        // A code with one mistyped digit no longer matches its check digit.
        String mistyped = "4006381333941";
        // Index 11 changes from 3 to 4 under weight 3, so the sum becomes 92 and the check digit
        // 8, not the 1 found at index 12.
        assertNotEquals(mistyped.charAt(12) - '0', checkDigit(mistyped.substring(0, 12)));
    }

    @Test(expected = NumberFormatException.class)
    public void rejectsNonDigitCharacters() {
        checkDigit("40063813339X");
    }
}
