/*
 * getAll returns the categories in the order the last saveAll gave them, since that order is
 * stored as their ranking.
 */
package listdao;

import java.util.List;

import de.calrorix.meinbudni.model.common.remote.GigaCategory;

/**
 * The shopping list's categories as stored on the device, in their display order.
 */
public interface ShoppingListDao {
    List<GigaCategory> getAll();

    /** Replaces the stored categories; their order in the list becomes their ranking. */
    void saveAll(List<GigaCategory> categories);
}
