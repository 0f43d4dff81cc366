/*
 * Declares and checks the four-table cache schema for the Room database passed in, at schema
 * version 2. createAllTables issues the CREATE statements, onValidateSchema rebuilds the same
 * tables as TableInfo objects and compares them with what is actually in the file, and
 * dropAllTables removes them again. onCreate, onOpen and dropAllTables also forward each event to
 * every callback registered on the database, and onOpen first attaches the opened connection to
 * it. The CREATE statements and the validation maps describe one schema twice, so a column change
 * has to be made in both places.
 */
package app.database.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dallemex.data.cache.DalleMexDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, opens and validates the tables of DalleMexDatabase_Impl.
 */
public final class SchemaOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Shared with every hook below: it supplies the callback list and, in onOpen, receives the
     * opened connection.
     */
    public final DalleMexDatabase_Impl database;

    public SchemaOpenDelegate(DalleMexDatabase_Impl database) {
        // Passes the schema version number to the delegate base class. It describes the layout
        // written out in createAllTables and onValidateSchema.
        super(2);
        this.database = database;
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Uses IF EXISTS so that dropping a partly created or already empty database does not
        // throw. The drops run before callbacks are told, so callbacks see a database without
        // these tables.
        db.execSQL("DROP TABLE IF EXISTS `deal_table`");
        db.execSQL("DROP TABLE IF EXISTS `retailer_table`");
        db.execSQL("DROP TABLE IF EXISTS `submitted_review_content_table`");
        db.execSQL("DROP TABLE IF EXISTS `submitted_review_table`");
        List<? extends RoomDatabase.Callback> list = this.database.getCallbacks();
        // getCallbacks may return null when nothing is registered, and then the loop is skipped.
        // The same guard repeats in onCreate and onOpen.
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Only forwards the event to callbacks. Table creation is done separately by
        // createAllTables.
        List<? extends RoomDatabase.Callback> list = this.database.getCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Attaches the connection and runs the database's own open handling before any callback
        // runs, so callbacks that query through the database find it already set up.
        this.database.setOpenedDatabase(db);
        this.database.onDatabaseOpened(db);
        List<? extends RoomDatabase.Callback> list = this.database.getCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before any migration step changes tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity matches the column count below (40 for deal_table). It only sizes
        // the map, so a wrong number affects allocation, not the result.
        HashMap<String, TableInfo.Column> hashMap1 = new HashMap<>(40);
        // Arguments are the column name, its declared SQL type, whether it is NOT NULL, its
        // 1-based position in the primary key (0 when not part of it), a default value (none here)
        // and a source tag. dealId is the only key column, matching PRIMARY KEY(`dealId`) in
        // createAllTables.
        hashMap1.put("dealId", new TableInfo.Column("dealId", "TEXT", true, 1, (String) null, 1));
        hashMap1.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, (String) null, 1));
        // Nullable (false) because the CREATE statement declares `competition` INTEGER without NOT
        // NULL. If the stored column were NOT NULL, this entry would differ from the one read
        // back, and validation would fail on deal_table.
        hashMap1.put("competition", new TableInfo.Column("competition", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("rewardTopText", new TableInfo.Column("rewardTopText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("rewardText", new TableInfo.Column("rewardText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("timeLeftText", new TableInfo.Column("timeLeftText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("claimsLeftListText", new TableInfo.Column("claimsLeftListText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("claimsLeftDetailText", new TableInfo.Column("claimsLeftDetailText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("titleText", new TableInfo.Column("titleText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("detailText", new TableInfo.Column("detailText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("validTime", new TableInfo.Column("validTime", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("maxClaimsPerReceipt", new TableInfo.Column("maxClaimsPerReceipt", "INTEGER", true, 0, (String) null, 1));
        hashMap1.put("nonClaimable", new TableInfo.Column("nonClaimable", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("isExclusive", new TableInfo.Column("isExclusive", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("optedIn", new TableInfo.Column("optedIn", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("optInRequired", new TableInfo.Column("optInRequired", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("optInButtonText", new TableInfo.Column("optInButtonText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("optInNoButtonText", new TableInfo.Column("optInNoButtonText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("optInText", new TableInfo.Column("optInText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("optInYesButtonText", new TableInfo.Column("optInYesButtonText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("retailerIds", new TableInfo.Column("retailerIds", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("retailerBadges", new TableInfo.Column("retailerBadges", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("extraRetailerNames", new TableInfo.Column("extraRetailerNames", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("availableAtText", new TableInfo.Column("availableAtText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("extraRetailerBadge", new TableInfo.Column("extraRetailerBadge", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("productNames", new TableInfo.Column("productNames", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("barcodes", new TableInfo.Column("barcodes", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("barcodeEssential", new TableInfo.Column("barcodeEssential", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("tellMeMoreUrls", new TableInfo.Column("tellMeMoreUrls", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, (String) null, 1));
        hashMap1.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, (String) null, 1));
        hashMap1.put("cashback", new TableInfo.Column("cashback", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("carouselItems", new TableInfo.Column("carouselItems", "TEXT", true, 0, (String) null, 1));
        // REAL is the one floating-point column in deal_table and has to stay REAL in both places
        // to compare equal.
        hashMap1.put("awardAmount", new TableInfo.Column("awardAmount", "REAL", false, 0, (String) null, 1));
        hashMap1.put("percentOffRrp", new TableInfo.Column("percentOffRrp", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("segment", new TableInfo.Column("segment", "TEXT", false, 0, (String) null, 1));
        // Empty sets mean the table is expected to have no foreign keys and no indices. One that
        // exists only in the file makes the comparison fail.
        HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet4 = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("deal_table", hashMap1, hashSet3, hashSet4);
        // Reads the table's actual layout from db. A table missing from the file cannot match the
        // 40 expected columns, so it also fails here.
        TableInfo tableInfoRead8 = TableInfo.read(db, "deal_table");
        if (!tableInfo.equals(tableInfoRead8)) {
            // Returns on the first mismatching table, so only that table is reported and the
            // remaining tables are not checked. The message prints the expected layout and then
            // the found one.
            return new RoomOpenHelper.ValidationResult(false, "deal_table(com.dallemex.data.cache.models.DealEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead8);
        }
        HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(5);
        // retailerId is an INTEGER key here, while submitted_review_table stores a retailerId as
        // TEXT. Each map must follow its own CREATE statement, not the other table.
        hashMap2.put("retailerId", new TableInfo.Column("retailerId", "INTEGER", true, 1, (String) null, 1));
        hashMap2.put("retailerName", new TableInfo.Column("retailerName", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("textColour", new TableInfo.Column("textColour", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, (String) null, 1));
        // rrpScriptUrl is the only nullable column of retailer_table.
        hashMap2.put("rrpScriptUrl", new TableInfo.Column("rrpScriptUrl", "TEXT", false, 0, (String) null, 1));
        HashSet<TableInfo.ForeignKey> hashSet5 = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet6 = new HashSet<>(0);
        TableInfo tableInfo2 = new TableInfo("retailer_table", hashMap2, hashSet5, hashSet6);
        TableInfo tableInfoRead9 = TableInfo.read(db, "retailer_table");
        if (!tableInfo2.equals(tableInfoRead9)) {
            return new RoomOpenHelper.ValidationResult(false, "retailer_table(com.dallemex.data.cache.models.RetailerEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead9);
        }
        HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(5);
        // This table's key is TEXT and its rating is REAL. The same-named columns in
        // submitted_review_table are INTEGER, so the two maps cannot be copied into each other.
        hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        hashMap3.put("rating", new TableInfo.Column("rating", "REAL", true, 0, (String) null, 1));
        hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String) null, 1));
        hashMap3.put("text", new TableInfo.Column("text", "TEXT", true, 0, (String) null, 1));
        // recommend is TEXT in this table but INTEGER in submitted_review_table.
        hashMap3.put("recommend", new TableInfo.Column("recommend", "TEXT", true, 0, (String) null, 1));
        HashSet<TableInfo.ForeignKey> hashSet7 = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet8 = new HashSet<>(0);
        TableInfo tableInfo3 = new TableInfo("submitted_review_content_table", hashMap3, hashSet7, hashSet8);
        TableInfo tableInfoRead10 = TableInfo.read(db, "submitted_review_content_table");
        if (!tableInfo3.equals(tableInfoRead10)) {
            return new RoomOpenHelper.ValidationResult(false, "submitted_review_content_table(com.dallemex.data.cache.models.SubmittedReviewContentEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead10);
        }
        HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(8);
        // Key position 1 matches the inline `id` INTEGER PRIMARY KEY AUTOINCREMENT declaration,
        // which SQLite reports as a primary key column just like a separate PRIMARY KEY clause.
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap4.put("dealId", new TableInfo.Column("dealId", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("retailerId", new TableInfo.Column("retailerId", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("wasSubmitted", new TableInfo.Column("wasSubmitted", "INTEGER", true, 0, (String) null, 1));
        hashMap4.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, (String) null, 1));
        hashMap4.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("text", new TableInfo.Column("text", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, (String) null, 1));
        HashSet<TableInfo.ForeignKey> hashSet9 = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet10 = new HashSet<>(0);
        TableInfo tableInfo4 = new TableInfo("submitted_review_table", hashMap4, hashSet9, hashSet10);
        TableInfo tableInfoRead11 = TableInfo.read(db, "submitted_review_table");
        // The condition is reversed for the last table: reaching this point means the three
        // earlier tables already matched, so equality here means the whole schema is valid and no
        // message is needed.
        if (tableInfo4.equals(tableInfoRead11)) {
            return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
        // Reached only when submitted_review_table alone differs. It uses the same message layout
        // as the earlier checks.
        return new RoomOpenHelper.ValidationResult(false, "submitted_review_table(com.dallemex.data.cache.models.SubmittedReviewEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead11);
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table and its rows untouched, so the statement can run
        // on a database that already has deal_table. The nullability and types here must stay
        // identical to the deal_table map in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deal_table` (`dealId` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `competition` INTEGER, `rewardTopText` TEXT, `rewardText` TEXT, `timeLeftText` TEXT, `claimsLeftListText` TEXT, `claimsLeftDetailText` TEXT, `titleText` TEXT NOT NULL, `detailText` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `validTime` TEXT, `imageUrls` TEXT NOT NULL, `maxClaimsPerReceipt` INTEGER NOT NULL, `nonClaimable` INTEGER, `isExclusive` INTEGER, `optedIn` INTEGER, `optInRequired` INTEGER, `optInButtonText` TEXT NOT NULL, `optInNoButtonText` TEXT NOT NULL, `optInText` TEXT, `optInYesButtonText` TEXT NOT NULL, `retailerIds` TEXT NOT NULL, `retailerBadges` TEXT NOT NULL, `extraRetailerNames` TEXT, `availableAtText` TEXT, `extraRetailerBadge` TEXT, `productNames` TEXT NOT NULL, `barcodes` TEXT NOT NULL, `barcodeEssential` INTEGER, `termsAndConditions` TEXT, `tellMeMoreUrls` TEXT, `isFavourite` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `cashback` TEXT NOT NULL, `carouselItems` TEXT NOT NULL, `awardAmount` REAL, `percentOffRrp` INTEGER, `segment` TEXT, PRIMARY KEY(`dealId`))");
        // The key column is declared NOT NULL as well as PRIMARY KEY, matching notNull true for
        // retailerId in the validation map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `retailer_table` (`retailerId` INTEGER NOT NULL, `retailerName` TEXT NOT NULL, `textColour` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `rrpScriptUrl` TEXT, PRIMARY KEY(`retailerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `submitted_review_content_table` (`id` TEXT NOT NULL, `rating` REAL NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `recommend` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT lets SQLite assign id when a row is inserted without one. Because the key
        // is declared inline, there is no trailing PRIMARY KEY clause as in the other three
        // tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `submitted_review_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dealId` TEXT NOT NULL, `retailerId` TEXT NOT NULL, `wasSubmitted` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `recommend` INTEGER NOT NULL)");
        // Creates the table that holds the schema identity string, next to the app tables, so it
        // exists on a freshly created database as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42. Running creation again
        // overwrites that row instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be72f99c4c62977e752bb6d255aa91f2')");
    }
}
