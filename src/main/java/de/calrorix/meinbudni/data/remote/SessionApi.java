/*
 * Adapts the repository's response into the shopping list's sort categories. loadShoppingList
 * takes the repository's observable, treats each item as SortCategories and maps it to up to three
 * GigaCategory entries.
 */
package de.calrorix.meinbudni.data.remote;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import de.calrorix.meinbudni.model.common.remote.SortCategories;
import rx.Observable;

/**
 * Loads what the shopping list of the session needs from the backend: the categories its
 * products are sorted by.
 */
public class SessionApi {

    private final BelreniaRepository repository;

    public SessionApi(BelreniaRepository repository) {
        this.repository = repository;
    }

    /**
     * The sort categories from the backend, level one first; a level the response lacks is left out.
     */
    @SuppressWarnings("unchecked")
    public Observable<List<GigaCategory>> loadShoppingList() {
        return ((Observable<SortCategories>) repository.fetchNotifications()).map(SessionApi::toCategories);
    }

    private static List<GigaCategory> toCategories(SortCategories sortCategories) {
        // Capacity 3 fits the three levels. A response with levels one and three gives [one,
        // three], and one with no levels gives an empty list.
        List<GigaCategory> categories = new ArrayList<>(3);
        for (GigaCategory category : new GigaCategory[]{sortCategories.getLevelOne(), sortCategories.getLevelTwo(),
                sortCategories.getLevelThree()}) {
            if (category != null) {
                categories.add(category);
            }
        }
        return categories;
    }
}
