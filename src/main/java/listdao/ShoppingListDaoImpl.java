/*
 * Reads and writes the categories through the session's LocalGigaCategoryDao and converts rows
 * with ProductMapper.toGigaCategory on the way out. saveAll merges the new list into the existing
 * rows within one transaction, and getAll reads them back sorted by the ranking it wrote.
 */
package listdao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.calrorix.meinbudni.model.common.local.DaoSession;
import de.calrorix.meinbudni.model.common.local.LocalGigaCategory;
import de.calrorix.meinbudni.model.common.local.LocalGigaCategoryDao;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import mapper.ProductMapper;

/**
 * Keeps the categories in the giga_category table, ordered by ranking (1 = first).
 */
public class ShoppingListDaoImpl implements ShoppingListDao {
    private final DaoSession daoSession;

    public ShoppingListDaoImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public List<GigaCategory> getAll() {
        List<LocalGigaCategory> stored = daoSession.getLocalGigaCategoryDao().queryBuilder()
                .orderAsc(LocalGigaCategoryDao.Properties.Ranking)
                .list();
        List<GigaCategory> categories = new ArrayList<>(stored.size());
        for (LocalGigaCategory category : stored) {
            categories.add(ProductMapper.toGigaCategory(category));
        }
        return categories;
    }

    /**
     * Rows are kept by identifier, so the products' links to their category (by row id) stay valid;
     * categories no longer in the list are removed.
     */
    @Override
    public void saveAll(List<GigaCategory> categories) {
        LocalGigaCategoryDao dao = daoSession.getLocalGigaCategoryDao();
        // The inserts, updates and deletes run in one transaction, so a failure part way leaves
        // the previous categories in place.
        daoSession.runInTx(() -> {
            Map<String, LocalGigaCategory> stored = new HashMap<>();
            for (LocalGigaCategory category : dao.loadAll()) {
                stored.put(category.getIdentifier(), category);
            }
            int ranking = 1;
            for (GigaCategory category : categories) {
                // Removing the match leaves in stored only the rows the new list does not name.
                // Example: stored a, b, c and the new list c, a, d give c ranking 1 and a ranking
                // 2 (both updated), d inserted with 3, and b deleted. An identifier listed twice
                // finds its row only the first time, so the second occurrence gets a new row.
                LocalGigaCategory row = stored.remove(category.getIdentifier());
                if (row == null) {
                    dao.insert(new LocalGigaCategory(null, category.getIdentifier(), category.getName(),
                            category.getColor(), ranking++));
                } else {
                    row.setName(category.getName());
                    row.setColor(category.getColor());
                    row.setRanking(ranking++);
                    dao.update(row);
                }
            }
            // An empty list deletes every stored category.
            dao.deleteInTx(stored.values());
        });
    }
}
