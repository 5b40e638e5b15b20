/*
 * Round-trips text through DataMatrixWriter and DataMatrixReader. encode() builds the module
 * matrix for a shape hint, image() turns it into a binary bitmap, and the reader must return the
 * same text. The pure path reads the symbol without locating it. The plain path runs detection and
 * is cross-checked against ZXing's own reader. The last two tests cover writer input that must be
 * rejected and images that must end in NotFoundException.
 */
package app.datamatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import barcode.BarcodeImages;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class DataMatrixRoundTripTest {

    private static final String CONTENTS = "9998XE9980012345678XE4006381333931";
    /**
     * PURE_BARCODE tells the reader that the image holds only the symbol, so it skips the
     * detector, and the pure test expects no result points.
     */
    private static final Map<DecodeHintType, Object> PURE =
            Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    private static BitMatrix encode(String contents, SymbolShapeHint shape) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, shape);
        return new DataMatrixWriter().encode(contents, BarcodeFormat.DATA_MATRIX, 0, 0, hints);
    }

    private static BinaryBitmap image(BitMatrix symbol) {
        // The readers take a BinaryBitmap, so the matrix goes through BarcodeImages.scale and then
        // bitmap before decoding.
        return BarcodeImages.bitmap(BarcodeImages.scale(symbol, 4, 16));
    }

    /** Square and rectangular symbols read back as the encoded text from a pure image. */
    @Test
    public void pureSymbolDecodesBackToContents() throws Exception {
        BitMatrix square = encode(CONTENTS, SymbolShapeHint.FORCE_SQUARE);
        BitMatrix rectangle = encode(CONTENTS, SymbolShapeHint.FORCE_RECTANGLE);
        assertEquals(square.getWidth(), square.getHeight());
        assertNotEquals(rectangle.getWidth(), rectangle.getHeight());

        for (BitMatrix symbol : new BitMatrix[]{square, rectangle}) {
            Result result = new DataMatrixReader().decode(image(symbol), PURE);
            assertEquals(CONTENTS, result.getText());
            assertEquals(BarcodeFormat.DATA_MATRIX, result.getBarcodeFormat());
            // Zero result points mark the pure path, which reports no corner positions, unlike the
            // detector path below.
            assertEquals(0, result.getResultPoints().length);
        }
    }

    /** Without hints the symbol is located by the detector; ZXing's reader agrees on the text. */
    @Test
    public void locatedSymbolDecodesBackToContents() throws Exception {
        // FORCE_NONE lets the writer pick either shape.
        BinaryBitmap image = image(encode(CONTENTS, SymbolShapeHint.FORCE_NONE));

        Result result = new DataMatrixReader().decode(image);

        assertEquals(CONTENTS, result.getText());
        // The detector reports four points for the symbol it located.
        assertEquals(4, result.getResultPoints().length);
        // Written fully qualified because the app's own reader has the same simple name.
        Reader zxing = new com.google.zxing.datamatrix.DataMatrixReader();
        assertEquals(CONTENTS, zxing.decode(image).getText());
    }

    @Test
    public void writerRejectsEmptyContentsOtherFormatsAndNegativeSizes() {
        DataMatrixWriter writer = new DataMatrixWriter();
        // Three separate calls, each of which must throw on its own: empty text, a format other
        // than DATA_MATRIX, and a negative width.
        assertIllegal(() -> writer.encode("", BarcodeFormat.DATA_MATRIX, 0, 0));
        assertIllegal(() -> writer.encode(CONTENTS, BarcodeFormat.QR_CODE, 0, 0));
        assertIllegal(() -> writer.encode(CONTENTS, BarcodeFormat.DATA_MATRIX, -1, 0));
    }

    /** A blank image, or a pure image whose dark run reaches the right edge, holds no symbol. */
    @Test
    public void readerFindsNoSymbolInImagesWithoutOne() throws Exception {
        BinaryBitmap blank = BarcodeImages.bitmap(new BitMatrix(100, 100));
        BitMatrix bar = new BitMatrix(100, 100);
        // Fills x 20..99 and y 40..59. Left 20 plus width 80 ends at 100, the image width, so the
        // dark run touches the right edge.
        bar.setRegion(20, 40, 80, 20);

        assertNotFound(blank, PURE);
        // Null hints send the blank image through the detector path instead of the pure one.
        assertNotFound(blank, null);
        assertNotFound(BarcodeImages.bitmap(bar), PURE);
    }

    private static void assertNotFound(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws Exception {
        try {
            new DataMatrixReader().decode(image, hints);
            // fail throws AssertionError, which the catch below does not take, so a found symbol
            // fails the test.
            fail("symbol found");
        } catch (NotFoundException expected) {
            // expected
        }
    }

    private static void assertIllegal(Runnable call) {
        try {
            call.run();
            // Same pattern: the AssertionError from fail passes through the
            // IllegalArgumentException catch.
            fail("accepted");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }
}
