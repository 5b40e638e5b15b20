/*
 * Base of the consent entries: subclasses supply the type code, and isCategory and isTcf are
 * derived from that code alone.
 */
package categories;

/**
 * One entry of the privacy configuration: a category, a vendor, or another consent element.
 * The type code tells them apart: 0 purpose, 1 feature, 2 special feature and 3 special purpose
 * (the TCF kinds), 4 a category of the app's own configuration, 5 and up vendor rows.
 */
public abstract class ConsentItem {
    /**
     * Boxed, so it stays null until it is set.
     */
    protected Integer id;
    protected String name;
    protected String description;

    public abstract int getType();

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCategory() {
        return getType() == 4;
    }

    /**
     * True for any code below 4: 2 gives true, 4 gives false.
     */
    public boolean isTcf() {
        return getType() < 4;
    }
}
