/*
 * Declares a read-only contract for a single branch offer, whose subclasses supply its branch,
 * text, price, discount, validity time, image and status values.
 */
package de.belrenia.sco.lib;

/**
 * A branch specific offer.
 */
abstract public class BranchOfferData {

    public abstract String getAddress();

    public abstract Integer getBranchId();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract Integer getPrice();

    public abstract long getValidUntil();

    public abstract String getImageUrl();

    public abstract Integer getDiscount();

    public abstract int getStatus();

    /**
     * Redeclaring hashCode as abstract makes every concrete subclass define its own instead of
     * inheriting the one from Object.
     */
    @Override
    public abstract int hashCode();

}
