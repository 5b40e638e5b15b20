/*
 * Integer helpers for sizing hash tables. Capacities grow as 2c+1 from a start of 6, and loads are
 * capped at about seven eighths of the capacity.
 */
package app.collection;

import androidx.collection.MutableScatterMap;

public abstract class CapacityMath {
    public static final long[] SENTINEL_WORDS = new long[] {
            -9187201950435737345L, -1
    };

    private static final MutableScatterMap EMPTY_CONTROL = new MutableScatterMap(0);

    // Allows filling up to 7/8 of the capacity.
    public static final int maxLoad(int capacity) {
        return (capacity == 7) ? 6 : capacity - (capacity / 8);
    }

    public static final MutableScatterMap createControl() {
        return new MutableScatterMap();
    }

    public static final int doubledSize(int currentCapacity) {
        // An empty table starts at 6; otherwise 7 becomes 15 and 15 becomes 31.
        return (currentCapacity == 0) ? 6 : (2 * currentCapacity) + 1;
    }

    public static final int bitMask(int logicalSize) {
        // Fills every bit below the highest set bit. For 6, numberOfLeadingZeros is 29, so the
        // result is -1 >>> 29, which is 7; zero gives 0.
        return logicalSize > 0 ? -1 >>> Integer.numberOfLeadingZeros(logicalSize) : 0;
    }

    public static final int capacityFor(int expectedSize) {
        // Adds one slot per seven expected entries, so 14 becomes 15 and 7 becomes 8; 0 stays 0
        // because -1 / 7 truncates to 0.
        return (expectedSize == 7) ? 8 : expectedSize + ((expectedSize - 1) / 7);
    }
}
