/*
 * A consent entry whose getType is always 7; getSubCookies returns the stored list without copying
 * it, or null while it is unset.
 */
package categories;

import java.util.List;

import entities.ConsentEntry;

/**
 * A cookie row of the vendor screen, with the cookies it sets.
 */
public class ConsentCookie extends ConsentEntry {
    private List<String> subCookies;

    @Override
    public int getType() {
        return 7;
    }

    public List<String> getSubCookies() {
        return subCookies;
    }
}
