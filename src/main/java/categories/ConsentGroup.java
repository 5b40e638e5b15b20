/*
 * A consent entry with type code 6 that adds an optional storage duration and a non-cookie storage
 * flag, both returned as stored. The flag is kept as a string, not a boolean.
 */
package categories;

import entities.ConsentEntry;

/**
 * A group row of the vendor screen, with how long and where it stores data.
 */
public class ConsentGroup extends ConsentEntry {
    private Long storageDuration;
    private String nonCookieStorage;

    @Override
    public int getType() {
        return 6;
    }

    /** In seconds; null when not given. */
    public Long getStorageDuration() {
        return storageDuration;
    }

    /** "true" when it stores data outside cookies as well. */
    public String getNonCookieStorage() {
        return nonCookieStorage;
    }
}
