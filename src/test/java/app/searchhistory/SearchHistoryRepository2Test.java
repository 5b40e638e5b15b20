/*
 * Fills a history repository over an in-memory SQLite database with seven queries and checks that
 * only the five newest come back, newest first. SQLiteDatabase.create(null) opens an in-memory
 * database, and DaoMaster.createAllTables builds the schema before the session is handed to the
 * repository.
 */
package app.searchhistory;

import static org.junit.Assert.assertEquals;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.calrorix.meinbudni.model.common.local.DaoMaster;
import de.calrorix.meinbudni.model.common.local.SearchHistoryEntity;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRepository2Test {

    @Test
    public void keepsTheFiveNewestQueries() {
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMaster.createAllTables(db, false);
        SearchHistoryRepository2 store = new SearchHistoryRepository2(new DaoMaster(db).newSession());
        // Seven inserts against a limit of five: "a" and "b" drop out, so the expected list runs
        // from "g" down to "c".
        for (String query : Arrays.asList("a", "b", "c", "d", "e", "f", "g")) {
            store.add(new SearchHistoryEntity(null, query));
        }
        List<String> queries = new ArrayList<>();
        for (SearchHistoryEntity entity : store.getEntries()) {
            queries.add(entity.getQuery());
        }
        assertEquals(Arrays.asList("g", "f", "e", "d", "c"), queries);
    }
}
