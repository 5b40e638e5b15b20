package app.collection;

public abstract class ByteGroups {
    private static final ByteGroup EMPTY = new ByteGroup(0);

    /**
     * Every call builds a new group; callers never share an instance.
     */
    public static final ByteGroup create() {
        return new ByteGroup(0, 1, null);
    }
}
