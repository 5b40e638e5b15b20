package app.collection;

public abstract class ObjectGroups {
    private static final ObjectGroup EMPTY = new ObjectGroup(0);

    /**
     * Every call builds a new group; nothing is shared between callers.
     */
    public static final ObjectGroup create() {
        return new ObjectGroup(0, 1, null);
    }
}
