/*
 * Hooks greenDAO's open helper to this app's schema: a new database gets its tables from the
 * parent and then eleven fixed category rows, and an older one is walked through a chain of
 * version steps. The DbMigrationSettings given at construction is used only by the product table
 * rebuild step. The steps run in ascending order, and each one fires for every stored version at
 * or below its threshold, so a database at version 9 runs the blocks for 9 through 17 in turn.
 */
package app.di3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import app.migration.SchemaMigrations;
import app.migration.Version12Migrations;
import app.migration.Version13Migration;
import app.migration.Version14Migration;
import app.migration.Version5Migrations;
import app.migration.Version6Migration;
import app.store.DbMigrationSettings;
import app.store.FreeTextCleanup;
import app.store.ProductTableMigration;
import app.store.ProductTableRecreator;
import de.calrorix.meinbudni.model.common.local.DaoMaster;

/**
 * Database helper that seeds the shopping list categories on creation and runs the schema
 * upgrades for older database versions.
 */
public final class CategoryDbHelper extends DaoMaster.OpenHelper {

    /**
     * Handed only to ProductTableRecreator, for databases upgraded from version 15 or older.
     */
    private final DbMigrationSettings migrationHelper;

    public CategoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, DbMigrationSettings migrationHelper) {
        super(context, name, factory);
        this.migrationHelper = migrationHelper;
    }

    @Override
    public void onCreate(Database db) {
        // The tables must exist before the seed inserts into giga_category, so the parent call
        // comes first.
        super.onCreate(db);
        seedCategories(db);
    }

    private void seedCategories(Database db) {
        // All eleven inserts share one transaction, which is marked successful only after the last
        // insert returns.
        db.beginTransaction();

        //Seed via GreenDao Categories
        insertCategory(db, "02", "Pflege & Frische", "83C0EE",
                1);

        // Display order comes from the ranking, not the identifier: identifier 02 took ranking 1
        // above, and 01 takes ranking 2 here.
        insertCategory(db, "01", "Schönheit", "D988A0",
                2);
        insertCategory(db, "03", "Naturkosmetik", "00A983",
                3);

        insertCategory(db, "06", "Baby & Kind", "FFAF53",
                4);

        insertCategory(db, "05", "Gesundheit", "FFEB3B",
                5);

        insertCategory(db, "09", "Hygiene", "388FC3",
                6);

        // Uses colour 388FC3 like Hygiene, so colours need not be distinct between categories.
        insertCategory(db, "08", "Waschen & Haushalt", "388FC3",
                7);

        insertCategory(db, "07", "Tiernahrung", "795548",
                8);

        insertCategory(db, "04", "Genuss", "FA7373",
                9);

        insertCategory(db, "10", "Düt & Dat", "D81B60",
                10);

        // The notes row has a word identifier instead of a two-digit code and ranks last, at 11.
        insertCategory(db, "NOTES", "Notizen", "2CCFAA",
                11);

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Values are spliced into the SQL text, the strings inside double quotes and the ranking
     * unquoted. SQLite reads a double-quoted token that names no column as a string literal.
     */
    private void insertCategory(Database db, String identifier, String name, String color, int ranking) {
        db.execSQL("INSERT INTO \"giga_category\" (\"identifier\", \"name\", \"color\", \"ranking\") VALUES(\"" + identifier + "\", \"" + name + "\", \"" + color + "\", "
                + ranking + ")");
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Versions 3 and below are not migrated: every table is dropped and recreated, and the
        // return skips all later steps.
        if (oldVersion <= 3) {
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);
            return;
        }

        if (oldVersion <= 4) {
            SchemaMigrations.migrateFrom4(db);
        }

        // Only this block reruns seedCategories, after its two migration steps.
        if (oldVersion <= 5) {
            SchemaMigrations.migrateFrom5(db);
            Version5Migrations.migrateFrom5(db);
            seedCategories(db);
        }

        if (oldVersion <= 6) {
            Version6Migration.migrate(db);
        }

        if (oldVersion <= 7) {
            ProductTableMigration.migrate(db);
        }

        if (oldVersion <= 8) {
            FreeTextCleanup.removeOrphanFreeTextEntries(db);
        }
        if (oldVersion <= 9) {
            Version5Migrations.migrateFrom9(db);
        }
        if(oldVersion <= 10) {
            SchemaMigrations.migrateFrom10(db);
        }
        if(oldVersion <= 11) {
            SchemaMigrations.migrateFrom11(db);
        }
        if(oldVersion <= 12) {
            SchemaMigrations.migrateFrom12(db);
            Version12Migrations.migrateFrom12(db);
        }
        if(oldVersion <= 13) {
            Version13Migration.migrate(db);
            Version12Migrations.migrateFrom13(db);
        }
        if(oldVersion <= 14) {
            // Here the Version14 step runs before the SchemaMigrations step, the reverse of the
            // order in the version 5 and 12 blocks.
            Version14Migration.migrate(db);
            SchemaMigrations.migrateFrom14(db);
        }
        if(oldVersion <= 15) {
            ProductTableRecreator.recreateProductTables(db, migrationHelper);
        }
        if(oldVersion <= 16) {
            SchemaMigrations.migrateFrom16(db);
        }
        if(oldVersion <= 17) {
            SchemaMigrations.migrateFrom17(db);
        }
    }
}
