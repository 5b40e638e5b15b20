/*
 * Plain entity that FreeTextEntityDao maps to one row, with both fields nullable.
 */
package de.calrorix.meinbudni.model.common.local;

/**
 * A free-text entry of the shopping list (a name the user typed instead of a product).
 */
public class FreeTextEntity {

    /**
     * Null until the row is inserted. A null id on insert lets SQLite assign one, and
     * FreeTextEntityDao then writes that row id back here.
     */
    private Long freeTextEntryId;
    private String displayName;

    public FreeTextEntity() {
    }

    public FreeTextEntity(Long freeTextEntryId, String displayName) {
        this.freeTextEntryId = freeTextEntryId;
        this.displayName = displayName;
    }

    public Long getFreeTextEntryId() {
        return freeTextEntryId;
    }

    public void setFreeTextEntryId(Long freeTextEntryId) {
        this.freeTextEntryId = freeTextEntryId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

}
