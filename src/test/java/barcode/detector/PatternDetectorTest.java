/*
 * Runs PatternDetector.detect over synthetic PDF417 images made with the ZXing writer and
 * BarcodeImages. Each symbol is encoded without margin, every module is scaled to SCALE pixels
 * inside a QUIET border, the image is binarized, and the DetectorResult is inspected: its bit
 * matrix and its list of eight-point corner arrays, one per code found. The cases cover an upright
 * code, the same code turned 180 degrees, two codes stacked vertically with and without the
 * multiple flag, and images holding no code.
 */
package barcode.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import barcode.BarcodeImages;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class PatternDetectorTest {

    /**
     * Every module becomes a SCALE by SCALE block and QUIET light pixels pad each edge; the corner
     * checks derive their expected coordinates from both.
     */
    private static final int SCALE = 3;
    private static final int QUIET = 20;

    private static BitMatrix pdf417(String contents) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // MARGIN 0 makes the writer emit only the symbol, so the border comes solely from QUIET.
        hints.put(EncodeHintType.MARGIN, 0);
        return new PDF417Writer().encode(contents, BarcodeFormat.PDF_417, 0, 0, hints);
    }

    /** More light rows than the 26 misses a tracked pattern survives, so the codes stay apart. */
    private static final int GAP = 40;

    /** Places the scaled symbols one below the other on a light image. */
    private static BitMatrix stacked(BitMatrix... symbols) {
        // The image is as wide as the widest scaled symbol plus two borders, and as tall as the
        // top border plus each scaled symbol height and one GAP after it: two symbols 10 modules
        // high give 20 + 2 · (30 + 40) = 160 rows.
        int width = 0;
        int height = QUIET;
        for (BitMatrix symbol : symbols) {
            width = Math.max(width, symbol.getWidth() * SCALE + 2 * QUIET);
            height += symbol.getHeight() * SCALE + GAP;
        }
        BitMatrix image = new BitMatrix(width, height);
        int top = QUIET;
        for (BitMatrix symbol : symbols) {
            for (int y = 0; y < symbol.getHeight(); y++) {
                for (int x = 0; x < symbol.getWidth(); x++) {
                    if (symbol.get(x, y)) {
                        image.setRegion(QUIET + x * SCALE, top + y * SCALE, SCALE, SCALE);
                    }
                }
            }
            // Advancing top by the same amount added to height keeps every symbol inside the
            // image, with GAP light rows before the next one.
            top += symbol.getHeight() * SCALE + GAP;
        }
        return image;
    }

    /** Start and stop patterns of an upright code give its eight corners in the documented slots. */
    @Test
    public void findsStartAndStopPatternsOfUprightCode() throws Exception {
        BitMatrix symbol = pdf417("4006381333931");
        BitMatrix image = BarcodeImages.scale(symbol, SCALE, QUIET);

        // multiple is false, so the search stops after the first code.
        DetectorResult result = PatternDetector.detect(BarcodeImages.bitmap(image), null, false);

        // The upright image needs no turning, so the result's bits equal the matrix that was
        // rendered.
        assertEquals(image, result.getBits());
        assertEquals(1, result.getPoints().size());
        ResultPoint[] corners = (ResultPoint[]) result.getPoints().get(0);
        for (ResultPoint corner : corners) {
            assertNotNull(corner);
        }
        // right is the first pixel column past the symbol and bottom its last pixel row; only the
        // stop corners' x is given one pixel of slack.
        int right = QUIET + symbol.getWidth() * SCALE;
        int bottom = QUIET + symbol.getHeight() * SCALE - 1;
        assertEquals(QUIET, corners[0].getX(), 0f);            // start top-left
        assertEquals(QUIET, corners[0].getY(), 0f);
        assertEquals(bottom, corners[1].getY(), 0f);           // start bottom-left
        assertEquals(right, corners[2].getX(), 1f);            // stop top-right
        assertEquals(bottom, corners[3].getY(), 0f);           // stop bottom-right
        assertTrue(corners[4].getX() < corners[6].getX());     // start ends before stop begins
    }

    /** An upside-down code is found on the rotated copy, which the result then carries. */
    @Test
    public void findsUpsideDownCodeOnRotatedCopy() throws Exception {
        BitMatrix upright = BarcodeImages.scale(pdf417("4006381333931"), SCALE, QUIET);
        // rotate180 turns its receiver in place, so the upright matrix is cloned first and kept
        // for the comparison.
        BitMatrix upsideDown = upright.clone();
        upsideDown.rotate180();

        DetectorResult result = PatternDetector.detect(BarcodeImages.bitmap(upsideDown), null, false);

        assertEquals(1, result.getPoints().size());
        // Equality with upright rather than upsideDown shows getBits returns the matrix after it
        // was turned back.
        assertEquals(upright, result.getBits());
    }

    /** With multiple set, the search goes on below the first code and finds the next one. */
    @Test
    public void findsEveryStackedCodeOnlyWhenMultiple() throws Exception {
        BitMatrix image = stacked(pdf417("first code"), pdf417("second code"));

        assertEquals(2, PatternDetector.detect(BarcodeImages.bitmap(image), null, true).getPoints().size());
        // With multiple false only one point array comes back even though a second code lies below
        // the first.
        assertEquals(1, PatternDetector.detect(BarcodeImages.bitmap(image), null, false).getPoints().size());
    }

    @Test
    public void findsNothingInBlankOrNoisyImages() throws Exception {
        BitMatrix blank = new BitMatrix(300, 120);
        BitMatrix noise = new BitMatrix(300, 120);
        // The fixed seed gives the same noise on every run, so a failure can be repeated.
        Random random = new Random(42);
        for (int y = 0; y < noise.getHeight(); y++) {
            for (int x = 0; x < noise.getWidth(); x++) {
                if (random.nextBoolean()) {
                    noise.set(x, y);
                }
            }
        }

        // No code yields an empty point list, not an exception.
        assertTrue(PatternDetector.detect(BarcodeImages.bitmap(blank), null, true).getPoints().isEmpty());
        assertTrue(PatternDetector.detect(BarcodeImages.bitmap(noise), null, true).getPoints().isEmpty());
    }
}
