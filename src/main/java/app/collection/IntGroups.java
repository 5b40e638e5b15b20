package app.collection;

public abstract class IntGroups {
    private static final IntGroup EMPTY_GROUP = new IntGroup(0);
    private static final int[] EMPTY_INTS = new int[0];

    /**
     * Always returns the same shared zero-length array.
     */
    public static final int[] emptyArray() {
        return EMPTY_INTS;
    }
}
