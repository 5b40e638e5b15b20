/*
 * Tests FinderPatternFinder on a version 2 QR code drawn at MODULE pixels per module with no
 * margin. The constructor takes the image, the left and top of a search region, its width and
 * height, the expected module size and an optional callback for candidate points; find then
 * returns a pattern with estimated centre or throws NotFoundException.
 */
package barcode.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FinderPatternFinderTest {

    private static final int MODULE = 4;
    /** Version 2 symbols have one alignment pattern centred on module (18, 18). */
    private static final float CENTER = 18 * MODULE + MODULE / 2f;

    private static BitMatrix qrVersion2() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.QR_VERSION, 2);
        hints.put(EncodeHintType.MARGIN, 0);
        // A version 2 symbol is 25 modules wide, so drawing it at 25 · MODULE pixels gives every
        // module exactly MODULE pixels.
        return new QRCodeWriter().encode("4006381333931", BarcodeFormat.QR_CODE, 25 * MODULE, 25 * MODULE, hints);
    }

    /** The pattern is confirmed on a second row and its centre and module size are estimated. */
    @Test
    public void findsAlignmentPatternOfRenderedQrCode() throws Exception {
        // The region 56 to 96 on both axes holds the centre at 74 and the whole 5-module pattern,
        // which spans pixels 64 to 84.
        FinderPattern pattern = new FinderPatternFinder(qrVersion2(), 56, 56, 40, 40, MODULE, null).find();

        assertEquals(CENTER, pattern.getX(), 0.5f);
        assertEquals(CENTER, pattern.getY(), 0.5f);
    }

    /** A single unconfirmed sighting is reported to the callback and returned as the fallback. */
    @Test
    public void fallsBackToOnlyCandidateWhenNoRowConfirmsIt() throws Exception {
        List<ResultPoint> reported = new ArrayList<>();
        // Height 1 scans the centre row only.
        FinderPattern pattern = new FinderPatternFinder(qrVersion2(), 56, (int) CENTER, 40, 1, MODULE, reported::add).find();

        // The callback saw exactly one candidate, and find returned that same object rather than a
        // new one.
        assertEquals(1, reported.size());
        assertSame(reported.get(0), pattern);
        assertEquals(CENTER, pattern.getX(), 0.5f);
    }

    /** Without runs of the expected module size, find() throws. */
    @Test
    public void throwsWhenNoPatternOfTheModuleSizeIsInTheRegion() throws Exception {
        // An all-light 100 by 100 matrix has no dark runs to match at all.
        assertNotFound(new FinderPatternFinder(new BitMatrix(100, 100), 0, 0, 100, 100, MODULE, null));
        // At 12 pixels per module no run of the real pattern's 4-pixel rings fits, so the pattern
        // inside the region is not found.
        assertNotFound(new FinderPatternFinder(qrVersion2(), 56, 56, 40, 40, 3 * MODULE, null));
    }

    /**
     * NotFoundException is checked, hence the try block; fail runs only if find returns normally.
     */
    private static void assertNotFound(FinderPatternFinder finder) {
        try {
            finder.find();
            fail("pattern found");
        } catch (NotFoundException expected) {
            // expected
        }
    }
}
