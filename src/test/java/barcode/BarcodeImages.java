/*
 * Builds synthetic barcode images for scanner tests. scale blows a matrix with one bit per module
 * up into a larger bordered matrix, and bitmap then turns such a matrix into a BinaryBitmap that a
 * detector can read, so callers use scale first and bitmap second.
 */
package barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/** Test helper: turns rendered symbols into camera-like bitmaps. */
public final class BarcodeImages {

    private BarcodeImages() {
    }

    /** Enlarges each module to scale x scale pixels and adds a light border of quiet pixels. */
    public static BitMatrix scale(BitMatrix modules, int scale, int quiet) {
        // Each side is the module count times scale plus quiet on both edges, e.g. a 10 by 5
        // matrix at scale 3 and quiet 20 becomes 70 by 55.
        BitMatrix out = new BitMatrix(modules.getWidth() * scale + 2 * quiet,
                modules.getHeight() * scale + 2 * quiet);
        for (int y = 0; y < modules.getHeight(); y++) {
            for (int x = 0; x < modules.getWidth(); x++) {
                if (modules.get(x, y)) {
                    // setRegion takes left, top, width and height, so each dark module fills one
                    // scale by scale block shifted past the border.
                    out.setRegion(quiet + x * scale, quiet + y * scale, scale, scale);
                }
            }
        }
        return out;
    }

    /** Renders the matrix as black on white pixels, binarized the way the app's scanner does. */
    public static BinaryBitmap bitmap(BitMatrix image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set bits become opaque black ARGB and clear bits opaque white, giving the
                // luminance source full contrast.
                pixels[y * width + x] = image.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // HybridBinarizer picks thresholds from local blocks of the image rather than one global
        // value.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
