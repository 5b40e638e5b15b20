/*
 * Builds SQLite files as earlier schema versions left them and opens them through
 * CategoryDbHelper, whose upgrade runs on getWritableDb. The greenDAO session then shows which
 * tables were rebuilt, which rows survived and which columns were added, while InMemorySettings
 * records what the upgrade reported.
 */
package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.store.InMemorySettings;
import de.calrorix.meinbudni.model.common.local.DaoMaster;
import de.calrorix.meinbudni.model.common.local.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class CategoryDbHelperTest {

    /**
     * Writes the given SQL into a new file in the app's database directory and stamps it with the
     * version, so the helper sees an older database and upgrades it.
     */
    private static File oldDatabase(int version, String... sql) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("old-" + version + ".db");
        // The database directory may not exist yet in a fresh Robolectric app.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String statement : sql) {
            db.execSQL(statement);
        }
        // setVersion writes the SQLite user_version, which SQLiteOpenHelper compares with its own
        // version to decide on an upgrade.
        db.setVersion(version);
        // The file is closed here so the helper opens it itself.
        db.close();
        return file;
    }

    /** Version 15 recreates the product tables, remembers that a list was dropped, keeps the categories. */
    @Test
    public void version15DropsTheShoppingListAndRemembersIt() {
        File file = oldDatabase(15,
                "CREATE TABLE giga_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, identifier TEXT, name TEXT, color TEXT, ranking INTEGER NOT NULL)",
                "INSERT INTO giga_category (identifier, name, color, ranking) VALUES ('02', 'Pflege', '83C0EE', 1)",
                "CREATE TABLE product_state (_id INTEGER PRIMARY KEY AUTOINCREMENT, product_id INTEGER, COUNT INTEGER NOT NULL)",
                "INSERT INTO product_state (product_id, COUNT) VALUES (4711, 2)");
        InMemorySettings settings = new InMemorySettings();

        // Opening for writing runs the upgrade from 15. The helper gets only the file name, as
        // with SQLiteOpenHelper.
        Database db = new CategoryDbHelper(RuntimeEnvironment.getApplication(), file.getName(), null, settings).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();

        assertTrue(settings.isEnabled());
        // The row for product 4711 with count 2 is gone after the rebuild.
        assertEquals(0, session.getProductStateEntityDao().count());
        // The Pflege row written under version 15 keeps its name.
        assertEquals("Pflege", session.getLocalGigaCategoryDao().loadAll().get(0).getName());
    }

    /** From 16 on, a table the entities have but the database lacks is created and missing columns added. */
    @Test
    public void version16GetsTheCurrentTablesAndColumns() {
        File file = oldDatabase(16,
                "CREATE TABLE giga_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, identifier TEXT, name TEXT)",
                "INSERT INTO giga_category (identifier, name) VALUES ('NOTES', 'Notizen')");

        Database db = new CategoryDbHelper(RuntimeEnvironment.getApplication(), file.getName(), null, new InMemorySettings()).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();

        // The NOTES row had no ranking column, and after the column is added the row reads 0.
        assertEquals(0, session.getLocalGigaCategoryDao().loadAll().get(0).getRanking());
        // Neither table existed in the version 16 file; both now exist and are empty.
        assertEquals(0, session.getSearchHistoryEntityDao().count());
        assertEquals(0, session.getProductStateEntityDao().count());
    }
}
