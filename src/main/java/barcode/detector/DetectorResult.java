/*
 * Pairs the matrix that was searched with the list of corner arrays found in it, so the points
 * refer to that matrix.
 */
package barcode.detector;

import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectorResult {

    private final BitMatrix bits;
    private final List points;

    public DetectorResult(BitMatrix bits, List points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public List getPoints() {
        return points;
    }
}
