/*
 * Finds barcodes in a binarized image by locating a start pattern and a stop pattern of bar widths
 * and tracing each one vertically. detect asks findPatterns for codes and, if none are found,
 * retries on a rotated copy. findPatterns calls findAllPatterns once per code, which calls
 * findSidePatterns for each pattern. findSidePatterns scans rows with scanForPattern, which scores
 * each run-length window with patternMismatch. Each code yields eight points: slots 0 to 3 are the
 * outer corners, and slots 4 to 7 are the inner edges of the two patterns.
 */
package barcode.detector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PatternDetector {

    // Relative bar widths of the start pattern
    private static final int[] startPattern
            = new int[]{8, 1, 1, 1, 1, 1, 1, 3};

    // Relative bar widths of the stop pattern
    private static final int[] stopPattern = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

    // Result slots for the corners found with the start pattern
    private static final int[] firstPatternOrder
            = new int[]{0, 4, 1, 5};

    // Result slots for the corners found with the stop pattern
    private static final int[] secondPatternOrder
            = new int[]{6, 2, 7, 3};

    private PatternDetector() {

    }
    
    /**
     * Copies the four side corners, ordered top-left, top-right, bottom-left, bottom-right, into
     * the result slots named by order.
     */
    private static void  placePatterns(ResultPoint[] results, ResultPoint[] patterns, int[] order) {
        for (int i = 0; i < order.length; i++) {
            results[order[i]] = patterns[i];
        }
    }

    public static DetectorResult detect(BinaryBitmap image, Map hints, boolean multiple) throws NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();

        List points = findPatterns(multiple, matrix);
        
        if (!points.isEmpty()) {
            return new DetectorResult(matrix, points);
        }
        // Nothing found: retry on a transformed copy of the matrix
        matrix = matrix.clone();
        matrix.rotate180();
        points = findPatterns(multiple, matrix);
        return new DetectorResult(matrix, points);
    }

    private static List findPatterns(boolean multiple, BitMatrix matrix) {
        int currentRow = 0, colSkip = 0;
        boolean foundPattern = false;
        List points = new ArrayList();

        while (currentRow < matrix.getHeight()) {
            ResultPoint[] foundPatterns = findAllPatterns(matrix, currentRow, colSkip);

            if (foundPatterns[0] == null && foundPatterns[3] == null) {
                if (!foundPattern) {
                    break;
                }
                // Continue below the lowest pattern found so far
                foundPattern = false;
                colSkip = 0;
                // Bottom corners are in slots 1 and 3; currentRow ends at the largest of their y
                // values and the current row.
                for (ResultPoint[] point : (List<ResultPoint[]>) points) {
                    if (point[1] != null) {
                        currentRow = (int) Math.max(currentRow, point[1].getY());
                    }
                    if (point[3] != null) {
                        currentRow = Math.max(currentRow, (int) point[3].getY());
                    }
                }
                currentRow += 5;
                continue;
            }

            foundPattern = true;

            points.add(foundPatterns);

            // In single mode the first code found ends the search.
            if (!multiple) {
                break;
            }
            // Look for more codes next to the one just found
            if (foundPatterns[2] != null) {
                colSkip = (int) foundPatterns[2].getX();
                currentRow = (int) foundPatterns[2].getY();
            } else {
                colSkip = (int) foundPatterns[4].getX();
                currentRow = (int) foundPatterns[4].getY();
            }
        }
        return points;
    }

    /**
     * Slides a window of pattern.length run lengths along one row, from leftStartPos up to
     * lineLength. It returns the start and end x of the first window whose patternMismatch is
     * below 0.42, or null if none is. counters is caller-owned scratch of pattern.length that is
     * cleared here, so one array serves repeated calls.
     */
    private static int[] scanForPattern(BitMatrix matrix, int leftStartPos, int row, int lineLength, boolean reverse, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);

        // Step back over at most 3 set pixels left of the start position
        int pixelDrift = 0;
        // matrix.get is read before the bounds check, so leftStartPos must lie inside the matrix.
        while (matrix.get(leftStartPos, row) && leftStartPos > 0 && pixelDrift++ < 3) {
            leftStartPos--;
        }

        final int patternLength = pattern.length;
        boolean isWhite = reverse;
        int counterPosition = 0;
        int patternStart = leftStartPos;

        int bars = leftStartPos;
        for (; bars < lineLength; bars++) {
            if (matrix.get(bars, row) ^ isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternMismatch(counters, pattern, 0.8f) < 0.42f) {
                        return new int[]{patternStart, bars};
                    }
                    // No match: drop the first two runs and shift the rest down by two, so the
                    // window again starts on the same colour.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        if (counterPosition == patternLength - 1) {
            if (patternMismatch(counters, pattern, 0.8f) < 0.42f) {
                // The row ended inside the last run, so the end is the last pixel read.
                return new int[]{patternStart, bars - 1};
            }
        }
        return null;

    }

    /**
     * Returns the top-left, top-right, bottom-left and bottom-right corners of one pattern, or
     * four nulls when the pattern is missing or spans fewer than 10 rows.
     */
    private static ResultPoint[] findSidePatterns(BitMatrix matrix, int height, int width, int startRow,
            int startColumn, int[] pattern) {
        ResultPoint[] result = new ResultPoint[4];
        boolean found = false;
        int[] counters = new int[pattern.length];
        // Rows are probed 5 apart until the first hit, then refined one row at a time upward to
        // the top edge.
        for (; startRow < height; startRow += 5) {
            int[] loc1 = scanForPattern(matrix, startColumn, startRow, width, false, pattern, counters);
            if (loc1 != null) {
                // Move up while the pattern is still found in the row above
                while (startRow > 0) {
                    int[] loc = scanForPattern(matrix, startColumn, startRow - 1, width, false, pattern, counters);
                    if (loc == null) {
                        break;
                    }
                    loc1 = loc;
                    startRow--;
                }

                result[0] = new ResultPoint(loc1[0], startRow);
                result[1] = new ResultPoint(loc1[1], startRow);
                found = true;
                break;
            }
        }
        int currentRow = startRow + 1;
        // Search downward until the pattern is no longer found in nearby rows
        // more than a few times in a row.

        if (found)
        {
            int[] loc1 = new int[]{(int) result[0].getX(), (int) result[1].getX()};
            int lastRange = 0;

            while (currentRow < height)
            {

                int[] loc;
                // A row continues the pattern only if both of its ends lie within 4 pixels of the
                // ends in the last matching row.
                if ((loc = scanForPattern(matrix, loc1[0], currentRow, width, false, pattern, counters)) != null && Math.abs(loc1[0] - loc[0]) < 5 && Math.abs(loc1[1] - loc[1]) < 5) {
                    lastRange = 0;
                    loc1 = loc;

                } else {
                    // The search stops on the 27th consecutive miss.
                    if (lastRange > 25) {
                        break;
                    }
                    lastRange++;
                }
                currentRow++;
            }
            // Steps back past the trailing misses, so currentRow becomes the last matching row.
            currentRow -= lastRange + 1;

            result[2] = new ResultPoint(loc1[0], currentRow);
            result[3] = new ResultPoint(loc1[1], currentRow);
        }

        int verticalTolerance = 10;
        if (currentRow - startRow < verticalTolerance) {
            for (int i = 0; i < 4; i++) {
                result[i] = null;
            }
        }

        return result;

    }

    private static ResultPoint[] findAllPatterns(BitMatrix matrix, int startRow, int startColumn) {
        int sideHeight = matrix.getHeight();
        int sideWidth = matrix.getWidth();
        ResultPoint[] result = new ResultPoint[8];
        ResultPoint[] loc = findSidePatterns(matrix, sideHeight, sideWidth, startRow, startColumn, startPattern);
        placePatterns(result, loc, firstPatternOrder);

        if (result[4] != null) {
            // Look for the stop pattern from where the start pattern ends
            startColumn = (int) result[4].getX();
            startRow = (int) result[4].getY();
        }
        loc = findSidePatterns(matrix, sideHeight, sideWidth, startRow, startColumn, stopPattern);

        placePatterns(result, loc, secondPatternOrder);

        return result;
    }

    /**
     * Scores how far counters stray from pattern scaled to the same total, as mean absolute
     * deviation per pixel, and returns infinity if any bar is off by more than
     * maxIndividualVariance units. For example, the start pattern sums to 17 units, so counters
     * totalling 34 give 2 pixels per unit and a per-bar limit of 0.8 times 2 = 1.6. Counters
     * 16,2,2,2,2,2,2,6 then score 0, while a single 2 read as 4 is off by 2 and scores infinity.
     */
    private static float patternMismatch(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this
            // is too small to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / (float) patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
