/*
 * Holds one row of the search history table. The id is null until SearchHistoryEntityDao inserts
 * the row and writes the assigned row id back, and query holds the stored text.
 */
package de.calrorix.meinbudni.model.common.local;

/**
 * One search text of the search history.
 */
public class SearchHistoryEntity {

    private Long id;
    private String query;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(Long id, String query) {
        this.id = id;
        this.query = query;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
