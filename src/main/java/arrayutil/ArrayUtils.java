package arrayutil;

/**
 * Helpers for array operations.
 */
public abstract class ArrayUtils {

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Binary search over the first {@code size} elements of a sorted array.
     *
     * @param array The sorted array to search
     * @param size Number of elements of the array to search
     * @param value The value to find
     *
     * @return The index of {@code value}, or the bitwise complement of its insertion point
     */
    public static final int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        // Example: {1,3,5} searched for 4 ends with lo 2 and returns -3; a size of 0 returns -1.
        return ~lo;  // value not present
    }
}
