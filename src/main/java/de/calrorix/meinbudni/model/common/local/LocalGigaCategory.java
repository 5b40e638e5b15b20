/*
 * Entity that LocalGigaCategoryDao stores as one giga_category row. All text fields may be null,
 * but ranking may not.
 */
package de.calrorix.meinbudni.model.common.local;

/**
 * A shopping list category; color is a hex text without a leading #.
 */
public class LocalGigaCategory {

    /**
     * Null until inserted, after which the DAO sets it to the row id SQLite assigned.
     */
    private Long gigaCategoryId;
    private String identifier;
    private String name;
    /**
     * Stored and returned exactly as given, and nothing here checks its form.
     */
    private String color;
    /**
     * Primitive int for the NOT NULL ranking column, so the empty constructor leaves it at 0.
     */
    private int ranking;

    public LocalGigaCategory() {
    }

    public LocalGigaCategory(Long gigaCategoryId, String identifier, String name, String color, int ranking) {
        this.gigaCategoryId = gigaCategoryId;
        this.identifier = identifier;
        this.name = name;
        this.color = color;
        this.ranking = ranking;
    }

    public Long getGigaCategoryId() {
        return gigaCategoryId;
    }

    public void setGigaCategoryId(Long gigaCategoryId) {
        this.gigaCategoryId = gigaCategoryId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

}
