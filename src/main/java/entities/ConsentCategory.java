/*
 * Holds one consent category as a node of a tree: the no-argument constructor leaves every field
 * at its default, the full constructor fills all but the parent, and setParent links a subcategory
 * back to its enclosing category once the list is built. getType answers 4, which sets categories
 * apart from the entry types.
 */
package entities;

import java.util.List;

import categories.ConsentItem;

/**
 * A category of the privacy configuration, with the vendors it covers and its subcategories.
 * A mandatory category can't be refused.
 */
public class ConsentCategory extends ConsentItem {
    private boolean mandatory;
    private List<Integer> vendorIds;
    private List<ConsentCategory> subCategories;
    // set when the list is built; not part of the configuration
    private transient ConsentCategory parent;

    public ConsentCategory() {
    }

    /**
     * The lists are stored as given, not copied, so later changes to the caller's lists show
     * through here.
     */
    public ConsentCategory(int id, String name, boolean mandatory, List<Integer> vendorIds, List<ConsentCategory> subCategories) {
        this.id = id;
        this.name = name;
        this.mandatory = mandatory;
        this.vendorIds = vendorIds;
        this.subCategories = subCategories;
    }

    @Override
    public int getType() {
        return 4;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public List<Integer> getVendorIds() {
        return vendorIds;
    }

    public List<ConsentCategory> getSubCategories() {
        return subCategories;
    }

    public ConsentCategory getParent() {
        return parent;
    }

    public void setParent(ConsentCategory parent) {
        this.parent = parent;
    }

    /**
     * True only once setParent has been given a category; a category that was never linked answers
     * false.
     */
    public boolean hasParent() {
        return parent != null;
    }
}
