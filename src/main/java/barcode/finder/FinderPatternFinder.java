package barcode.finder;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class attempts to find a black/white/black pattern of a known module size
 * in a region of an image.</p>
 *
 */
final class FinderPatternFinder {

    private final int startY;
    private final int startX;
    private final int height;
    private final int width;
    private final float moduleSize;

    private final BitMatrix image;
    /**
     * Candidates seen once, in the order found; find() falls back to the first when no row
     * confirms one.
     */
    private final List possibleCenters;
    /**
     * Scratch counts reused by every crossCheckVertical call, so a finder must not be shared
     * between threads.
     */
    private final int[] crossCheckStates;
    private final ResultPointCallback resultPointCallback;

    /**
     * <p>Creates a finder that will search a region of the image for a pattern.</p>
     *
     * @param image image to search
     */
    FinderPatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStates = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * Center of the middle run, from the position just past the last run. Example: counts {3,4,3}
     * ending at 20 give 20-3-4/2 = 15.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }
    
    /**
     * Recounts the unset/set/unset runs vertically through column centerJ, starting at row startI
     * inside the set run. Returns the vertical center, or NaN when a run exceeds maxCount, the set
     * run touches an image edge, or the counts do not fit the module size.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;

        int maxY = image.getHeight();
        int[] stateCount = crossCheckStates;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;

        // Start counting up from center
        int i = startI;
        while (i >= 0 && image.get(centerJ, i)) {
            if (stateCount[1] > maxCount) {
                break;
            }

            stateCount[1]++;
            i--;
        }
        // If already too many modules in this state or ran off the edge:
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        // Reaching the top edge while counting this unset run is accepted.
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        // Now also count down from center
        i = startI + 1;
        while (i < maxY && image.get(centerJ, i)) {
            if (stateCount[1] > maxCount) {
                break;
            }

            stateCount[1]++;
            i++;
        }
        if (i == maxY || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        // Reaching the bottom edge while counting this unset run is accepted too.
        while (i < maxY && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }

        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // Rejects when the vertical total differs from the horizontal one by 40% or more. Example:
        // a horizontal total of 15 rejects a difference of 6 or more.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal * 2) {
            return Float.NaN;
        }

        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * @param stateCount count of black/white/black pixels just read
     * @return true iff each count is close enough to the expected module size
     */
    private boolean foundPatternCross(int[] stateCount) {
        float moduleSize = this.moduleSize;
        // Each run must lie strictly within half a module of moduleSize. Example: moduleSize 4
        // accepts counts 3 to 5 only.
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * <p>This is called when a horizontal scan finds a possible pattern. It will
     * cross check with a vertical scan.</p>
     *
     * <p>If that succeeds and the location nearly matches an earlier candidate, the
     * combined estimate is returned; otherwise the location is added to the list of
     * candidates.
     *
     * @param stateCount reading state module counts from horizontal scan
     * @param i row where pattern may be found
     * @param j end of possible pattern in row
     * @return a {@link FinderPattern} if a pattern is confirmed, else {@code null}
     */
    private FinderPattern handlePossibleCenter(int[] stateCount, int i, int j) {

        // Find a vertical line through an estimated center of the module
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerX = centerFromEnd(stateCount, j);

        // The set run may be up to twice its horizontal length vertically.
        float centerY = crossCheckVertical(i, (int) centerX, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerY)) {
            // Compare with candidates found earlier
            float newModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            // A match with an earlier candidate returns the averaged pattern without changing the
            // stored list; a first sighting is stored and null is returned.
            for (Object fp : possibleCenters) {
                if (((FinderPattern)fp).aboutEquals(newModuleSize, centerY, centerX)) {
                    return ((FinderPattern)fp).combineEstimate(centerY, centerX, newModuleSize);
                }
            }

            // Hadn't found this before; save it

            FinderPattern point = new FinderPattern(centerX, centerY, newModuleSize);
            possibleCenters.add(point);
            if (resultPointCallback != null) {
                resultPointCallback.foundPossibleResultPoint(point);
            }
        }

        return null;
    }

    /**
     * <p>This method attempts to find the pattern in the search region, scanning rows
     * from the middle outwards.</p>
     *
     * @return the confirmed pattern, or else the first candidate found
     * @throws NotFoundException if no candidate was found
     */
    FinderPattern find() throws NotFoundException {
        int height = this.height;
        int width = this.width;
        int maxX = startX + width;
        int middleY = startY + height / 2;

        // We are looking for black/white/black modules in 1:1:1 ratio;
        // this tracks the number of black/white/black modules seen so far
        int[] stateCount = new int[3];

        // Rows are visited middle outwards: iGen 0, 1, 2, 3 give middleY, middleY-1, middleY+1,
        // middleY-2.
        for (int iGen = 0; iGen < height; iGen++) {
            // Search from middle outwards
            int i = middleY + ((iGen & 0x01) == 0 ? ((iGen + 1) >> 1) : -((iGen + 1) >> 1));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = startX;

            // Burn off leading white pixels before anything else; if we start in the middle of
            // a white run, it doesn't make sense to count its length, since we don't know if the
            // white run continued to the left of the start point
            while (j < maxX && !image.get(j, i)) {
                j++;
            }
            // stateCount[1] counts set pixels and [0] and [2] the unset runs around them. After
            // the burn-off the first set pixel moves to state 1 with [0] still 0, so that run
            // cannot pass foundPatternCross until a shift fills [0].
            int currentState = 0;
            while (j < maxX) {

                if (image.get(j, i)) {
                    // Black pixel
                    if (currentState == 1) { // Counting black pixels
                        stateCount[1]++;
                    } else { // Counting white pixels
                        if (currentState == 2) { // A winner?
                            if (foundPatternCross(stateCount)) { // Yes
                                FinderPattern confirmed = handlePossibleCenter(stateCount, i, j);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }
                            // Shift by two runs: the trailing unset run becomes the leading one
                            // and the new set pixel starts the middle run.
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            // Only state 0 reaches here, so a set pixel moves to state 1.
                            stateCount[++currentState]++;
                        }
                    }
                } else { // White pixel
                    if (currentState == 1) { // Counting black pixels
                        currentState++;
                    }
                    // Unset pixels in state 0 or 2 extend the current unset run; in state 1 they
                    // start run 2.
                    stateCount[currentState]++;
                }
                j++;
            }
            // A pattern whose last run reaches the region's right edge is checked with maxX as its
            // end.
            if (foundPatternCross(stateCount)) {
                FinderPattern confirmed = handlePossibleCenter(stateCount, i, maxX);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        // Nothing was confirmed. If we had any guess at all, return it.
        if (possibleCenters.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The first stored candidate, found on the row nearest the middle, is the fallback.
        return (FinderPattern) possibleCenters.get(0);
    }

}
