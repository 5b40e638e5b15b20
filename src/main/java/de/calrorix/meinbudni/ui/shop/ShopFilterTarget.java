package de.calrorix.meinbudni.ui.shop;

/**
 * Interface for {@code View}s that accept {@link ShopFilter}
 */
public interface ShopFilterTarget {
    /**
     * Implementations may store the filter without applying it at once.
     */
    void addFilter(ShopFilter filter);
}
