package barcode.finder;

import com.google.zxing.ResultPoint;

/**
 * <p>A candidate pattern center together with its estimated module size.</p>
 *
 */
public final class FinderPattern extends ResultPoint {

    private final float estimatedModuleSize;

    FinderPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /**
     * Determines if this pattern "about equals" a pattern at the stated
     * position and size -- meaning, it is at nearly the same center with nearly the same size.
     *
     * @param moduleSize module size of the other pattern, also used as the position tolerance
     * @param i row of the other pattern
     * @param j column of the other pattern
     * @return true if both patterns are close enough
     */
    boolean aboutEquals(float moduleSize, float i, float j) {
        // The position tolerance is the other pattern's module size, not this one's.
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            // Sizes match if they differ by at most 1 or by at most this size. Example: estimate 4
            // and other 6 differ by 2, which passes.
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }

        return false;
    }

    /**
     * Combines this object's current estimate of a pattern position and module size
     * with a new estimate. It returns a new {@code FinderPattern} containing the average
     * of the two.
     *
     * @param i row of the new estimate
     * @param j column of the new estimate
     * @param newModuleSize module size of the new estimate
     * @return the combined pattern
     */
    FinderPattern combineEstimate(float i, float j, float newModuleSize) {
        // Plain averages weighting both estimates equally. Example: sizes 4 and 6 give 5.
        float combinedX = (getX() + j) / 2.0f;
        float combinedY = (getY() + i) / 2.0f;
        float combinedModuleSize = (estimatedModuleSize + newModuleSize) / 2.0f;
        return new FinderPattern(combinedX, combinedY, combinedModuleSize);
    }

}
