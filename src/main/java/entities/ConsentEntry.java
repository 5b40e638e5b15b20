/*
 * Holds the row state shared by the vendor screen's entries; the consent and expanded flags are
 * transient, so they are left out of the serialized form, and each subclass picks the type that
 * isFeature tests.
 */
package entities;

import categories.ConsentItem;
import nodes.ConsentNodeBase;

/**
 * A row of the vendor screen (a vendor, a group or a cookie) with its consent and whether its
 * details are open.
 */
public abstract class ConsentEntry extends ConsentItem implements ConsentNodeBase {
    protected String link;
    protected transient boolean consented;
    private transient boolean expanded;

    public boolean isVendor() {
        return false;
    }

    /**
     * A row is a feature only for types 1 and 2; VendorConsent answers 5, so a vendor is never
     * one.
     */
    public boolean isFeature() {
        return getType() == 1 || getType() == 2;
    }

    public boolean isConsented() {
        return consented;
    }

    public String getLink() {
        return link;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
