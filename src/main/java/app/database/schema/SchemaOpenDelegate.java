package app.database.schema;

import a3.DatabaseOpenDelegate;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.dallemex.data.cache.DalleMexDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import o5.DatabaseCallback;

import app.parcel.ValidationResult;

import v4.BaseDatabase;

import app.db.schema.ColumnInfo;
import app.db.schema.ForeignKey;
import app.db.schema.IndexInfo;
import app.db.schema.TableInfo;

/**
 * One delegate serves two databases, and every override branches on variant. Variant 0 is only set
 * by the DalleMexDatabase_Impl constructor and 1 by the WorkDatabase_Impl one, so the casts
 * of database in each branch hold only because of that pairing.
 */
public final class SchemaOpenDelegate extends DatabaseOpenDelegate {
    // 0 = DalleMex cache database, 1 = WorkManager database
    public final int variant;
    /**
     * Its runtime type must match variant; the methods cast it to DalleMexDatabase_Impl for 0
     * and WorkDatabase_Impl otherwise.
     */
    public final BaseDatabase database;

    public SchemaOpenDelegate(DalleMexDatabase_Impl database) {
        super(2, 4);
        this.variant = 0;
        this.database = database;
    }

    public SchemaOpenDelegate(WorkDatabase_Impl database) {
        super(12, 4);
        this.variant = 1;
        this.database = database;
    }

    @Override
    public final void dropAllTables(FrameworkSQLiteDatabase db) {
        BaseDatabase roomDatabase = this.database;
        switch (this.variant) {
            case 0:
                // IF EXISTS lets these drops succeed when a table is missing, so the method can
                // run on a partly created database.
                db.execSQL("DROP TABLE IF EXISTS `deal_table`");
                db.execSQL("DROP TABLE IF EXISTS `retailer_table`");
                db.execSQL("DROP TABLE IF EXISTS `submitted_review_content_table`");
                db.execSQL("DROP TABLE IF EXISTS `submitted_review_table`");
                List<? extends DatabaseCallback> list = ((DalleMexDatabase_Impl) roomDatabase).callbacks;
                if (list != null) {
                    for (DatabaseCallback callback : list) {
                        // getClass() throws NullPointerException on a null element, so the
                        // callbacks list must hold no nulls. A null list itself is skipped by the
                        // check above.
                        callback.getClass();
                    }
                    return;
                }
                return;
            default:
                // WorkSpec is dropped second, while WorkTag, SystemIdInfo, WorkName and
                // WorkProgress still exist. With foreign keys on, its implicit delete cascades to
                // their rows before those tables are dropped.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                List<? extends DatabaseCallback> list2 = ((WorkDatabase_Impl) roomDatabase).callbacks;
                if (list2 != null) {
                    int size = list2.size();
                    // The size is read once before the loop, but each element is fetched again
                    // through the database field. Elements added during iteration are not visited.
                    for (int index = 0; index < size; index++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) roomDatabase).callbacks.get(index)).getClass();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCreate(FrameworkSQLiteDatabase db) {
        BaseDatabase roomDatabase = this.database;
        switch (this.variant) {
            case 0:
                // No tables are made here; createAllTables does that. This method only walks the
                // registered callbacks and returns the same way whether the list is null or not.
                List<? extends DatabaseCallback> list = ((DalleMexDatabase_Impl) roomDatabase).callbacks;
                if (list != null) {
                    for (DatabaseCallback callback : list) {
                        callback.getClass();
                    }
                    return;
                }
                return;
            default:
                List<? extends DatabaseCallback> list2 = ((WorkDatabase_Impl) roomDatabase).callbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int index = 0; index < size; index++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) roomDatabase).callbacks.get(index)).getClass();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onOpen(FrameworkSQLiteDatabase db) {
        int i = this.variant;
        // Only the WorkManager variant turns foreign keys on. The cache tables declare no foreign
        // keys (their expected sets in onValidateSchema are empty), so variant 0 just records the
        // connection and notifies.
        if (i != 0) {
            BaseDatabase roomDatabase = (WorkDatabase_Impl) this.database;
            int ignored = WorkDatabase_Impl.v;
            // The connection is stored on the database object before onDatabaseOpened and the
            // callbacks run, so they see the field already set.
            roomDatabase.openedDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            ((WorkDatabase_Impl) this.database).onDatabaseOpened(db);
            List list = ((WorkDatabase_Impl) this.database).callbacks;
            if (list != null) {
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ((DatabaseCallback) ((WorkDatabase_Impl) this.database).callbacks.get(index)).getClass();
                    // This static call receives no callback, so it runs once per list element.
                    // Three callbacks mean three calls with the same db, and an empty list means
                    // none.
                    DatabaseCallback.onOpen(db);
                }
                return;
            }
            return;
        }
        ((DalleMexDatabase_Impl) this.database).openedDatabase = db;
        ((DalleMexDatabase_Impl) this.database).onDatabaseOpened(db);
        List list2 = ((DalleMexDatabase_Impl) this.database).callbacks;
        if (list2 != null) {
            for (DatabaseCallback callback : (List<DatabaseCallback>) list2) {
                callback.getClass();
                DatabaseCallback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(FrameworkSQLiteDatabase db) {
        int i = this.variant;
        if(i != 0){
            // Both variants take the same step here; the branch only decides where the method
            // returns.
            android.support.v4.media.session.b_2.e(db);
            return;
        }
        android.support.v4.media.session.b_2.e(db);
    }

    @Override
    public final ValidationResult onValidateSchema(FrameworkSQLiteDatabase db) {
        int i = this.variant;
        if (i != 0) {
            HashMap<String, ColumnInfo> columnsDependency = new HashMap<>(2);
            // ColumnInfo arguments here are name, declared type, not-null flag and primary key
            // position. Position 0 means not part of the key, and 1 and 2 give the order within a
            // composite key. For example, work_spec_id=1 and prerequisite_id=2 match PRIMARY
            // KEY(`work_spec_id`, `prerequisite_id`) in createAllTables.
            columnsDependency.put("work_spec_id", new ColumnInfo("work_spec_id", "TEXT", true, 1, (String) null, 1));
            columnsDependency.put("prerequisite_id", new ColumnInfo("prerequisite_id", "TEXT", true, 2, (String) null, 1));
            HashSet<ForeignKey> foreignKeysDependency = new HashSet<>(2);
            // Both of Dependency's columns point at WorkSpec.id with CASCADE for update and
            // delete, matching the two FOREIGN KEY clauses in createAllTables.
            foreignKeysDependency.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", (List) Arrays.asList(new String[]{"work_spec_id"}), (List) Arrays.asList(new String[]{"id"})));
            foreignKeysDependency.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", (List) Arrays.asList(new String[]{"prerequisite_id"}), (List) Arrays.asList(new String[]{"id"})));
            HashSet<IndexInfo> indicesDependency = new HashSet<>(2);
            indicesDependency.add(new IndexInfo("index_Dependency_work_spec_id", (List) Arrays.asList(new String[]{"work_spec_id"})));
            indicesDependency.add(new IndexInfo("index_Dependency_prerequisite_id", (List) Arrays.asList(new String[]{"prerequisite_id"})));
            TableInfo tableDependency = new TableInfo("Dependency", columnsDependency, foreignKeysDependency, indicesDependency);
            // The expected TableInfo is compared with the live table read back from db. Each value
            // here must mirror the matching CREATE statement in createAllTables, because any drift
            // in type, nullability, key order, foreign key or index name fails validation.
            TableInfo tableInfoRead = TableInfo.read(db, "Dependency");
            if (!tableDependency.equals(tableInfoRead)) {
                // Checks stop at the first table that differs. The message names that table and
                // its entity class, then prints the expected and found shapes for comparison.
                return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableDependency + "\n Found:\n" + tableInfoRead);
            }
            HashMap<String, ColumnInfo> columnsWorkSpec = new HashMap<>(25);
            columnsWorkSpec.put("id", new ColumnInfo("id", "TEXT", true, 1, (String) null, 1));
            columnsWorkSpec.put("state", new ColumnInfo("state", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("worker_class_name", new ColumnInfo("worker_class_name", "TEXT", true, 0, (String) null, 1));
            columnsWorkSpec.put("input_merger_class_name", new ColumnInfo("input_merger_class_name", "TEXT", false, 0, (String) null, 1));
            columnsWorkSpec.put("input", new ColumnInfo("input", "BLOB", true, 0, (String) null, 1));
            columnsWorkSpec.put("output", new ColumnInfo("output", "BLOB", true, 0, (String) null, 1));
            columnsWorkSpec.put("initial_delay", new ColumnInfo("initial_delay", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("interval_duration", new ColumnInfo("interval_duration", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("flex_duration", new ColumnInfo("flex_duration", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("run_attempt_count", new ColumnInfo("run_attempt_count", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("backoff_policy", new ColumnInfo("backoff_policy", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("backoff_delay_duration", new ColumnInfo("backoff_delay_duration", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("period_start_time", new ColumnInfo("period_start_time", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("minimum_retention_duration", new ColumnInfo("minimum_retention_duration", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("schedule_requested_at", new ColumnInfo("schedule_requested_at", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("run_in_foreground", new ColumnInfo("run_in_foreground", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("out_of_quota_policy", new ColumnInfo("out_of_quota_policy", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("required_network_type", new ColumnInfo("required_network_type", "INTEGER", false, 0, (String) null, 1));
            columnsWorkSpec.put("requires_charging", new ColumnInfo("requires_charging", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("requires_device_idle", new ColumnInfo("requires_device_idle", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("requires_battery_not_low", new ColumnInfo("requires_battery_not_low", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("requires_storage_not_low", new ColumnInfo("requires_storage_not_low", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("trigger_content_update_delay", new ColumnInfo("trigger_content_update_delay", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("trigger_max_content_delay", new ColumnInfo("trigger_max_content_delay", "INTEGER", true, 0, (String) null, 1));
            columnsWorkSpec.put("content_uri_triggers", new ColumnInfo("content_uri_triggers", "BLOB", false, 0, (String) null, 1));
            // WorkSpec is the parent that the other WorkManager tables reference, so it declares
            // no foreign keys of its own.
            HashSet<ForeignKey> foreignKeysWorkSpec = new HashSet<>(0);
            HashSet<IndexInfo> indicesWorkSpec = new HashSet<>(2);
            indicesWorkSpec.add(new IndexInfo("index_WorkSpec_schedule_requested_at", (List) Arrays.asList(new String[]{"schedule_requested_at"})));
            indicesWorkSpec.add(new IndexInfo("index_WorkSpec_period_start_time", (List) Arrays.asList(new String[]{"period_start_time"})));
            TableInfo tableWorkSpec = new TableInfo("WorkSpec", columnsWorkSpec, foreignKeysWorkSpec, indicesWorkSpec);
            TableInfo tableInfoRead2 = TableInfo.read(db, "WorkSpec");
            if (!tableWorkSpec.equals(tableInfoRead2)) {
                return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableWorkSpec + "\n Found:\n" + tableInfoRead2);
            }
            HashMap<String, ColumnInfo> columnsWorkTag = new HashMap<>(2);
            columnsWorkTag.put("tag", new ColumnInfo("tag", "TEXT", true, 1, (String) null, 1));
            columnsWorkTag.put("work_spec_id", new ColumnInfo("work_spec_id", "TEXT", true, 2, (String) null, 1));
            HashSet<ForeignKey> foreignKeysWorkTag = new HashSet<>(1);
            foreignKeysWorkTag.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", (List) Arrays.asList(new String[]{"work_spec_id"}), (List) Arrays.asList(new String[]{"id"})));
            HashSet<IndexInfo> indicesWorkTag = new HashSet<>(1);
            indicesWorkTag.add(new IndexInfo("index_WorkTag_work_spec_id", (List) Arrays.asList(new String[]{"work_spec_id"})));
            TableInfo tableWorkTag = new TableInfo("WorkTag", columnsWorkTag, foreignKeysWorkTag, indicesWorkTag);
            TableInfo tableInfoRead3 = TableInfo.read(db, "WorkTag");
            if (!tableWorkTag.equals(tableInfoRead3)) {
                return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableWorkTag + "\n Found:\n" + tableInfoRead3);
            }
            HashMap<String, ColumnInfo> columnsSystemIdInfo = new HashMap<>(2);
            columnsSystemIdInfo.put("work_spec_id", new ColumnInfo("work_spec_id", "TEXT", true, 1, (String) null, 1));
            columnsSystemIdInfo.put("system_id", new ColumnInfo("system_id", "INTEGER", true, 0, (String) null, 1));
            HashSet<ForeignKey> foreignKeysSystemIdInfo = new HashSet<>(1);
            foreignKeysSystemIdInfo.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", (List) Arrays.asList(new String[]{"work_spec_id"}), (List) Arrays.asList(new String[]{"id"})));
            // No index is expected on SystemIdInfo or WorkProgress. Their foreign key column is
            // the whole primary key, and createAllTables creates no separate index for them.
            HashSet<IndexInfo> indicesSystemIdInfo = new HashSet<>(0);
            TableInfo tableSystemIdInfo = new TableInfo("SystemIdInfo", columnsSystemIdInfo, foreignKeysSystemIdInfo, indicesSystemIdInfo);
            TableInfo tableInfoRead4 = TableInfo.read(db, "SystemIdInfo");
            if (!tableSystemIdInfo.equals(tableInfoRead4)) {
                return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableSystemIdInfo + "\n Found:\n" + tableInfoRead4);
            }
            HashMap<String, ColumnInfo> columnsWorkName = new HashMap<>(2);
            columnsWorkName.put("name", new ColumnInfo("name", "TEXT", true, 1, (String) null, 1));
            columnsWorkName.put("work_spec_id", new ColumnInfo("work_spec_id", "TEXT", true, 2, (String) null, 1));
            HashSet<ForeignKey> foreignKeysWorkName = new HashSet<>(1);
            foreignKeysWorkName.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", (List) Arrays.asList(new String[]{"work_spec_id"}), (List) Arrays.asList(new String[]{"id"})));
            HashSet<IndexInfo> indicesWorkName = new HashSet<>(1);
            indicesWorkName.add(new IndexInfo("index_WorkName_work_spec_id", (List) Arrays.asList(new String[]{"work_spec_id"})));
            TableInfo tableWorkName = new TableInfo("WorkName", columnsWorkName, foreignKeysWorkName, indicesWorkName);
            TableInfo tableInfoRead5 = TableInfo.read(db, "WorkName");
            if (!tableWorkName.equals(tableInfoRead5)) {
                return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableWorkName + "\n Found:\n" + tableInfoRead5);
            }
            HashMap<String, ColumnInfo> columnsWorkProgress = new HashMap<>(2);
            columnsWorkProgress.put("work_spec_id", new ColumnInfo("work_spec_id", "TEXT", true, 1, (String) null, 1));
            columnsWorkProgress.put("progress", new ColumnInfo("progress", "BLOB", true, 0, (String) null, 1));
            HashSet<ForeignKey> foreignKeysWorkProgress = new HashSet<>(1);
            foreignKeysWorkProgress.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", (List) Arrays.asList(new String[]{"work_spec_id"}), (List) Arrays.asList(new String[]{"id"})));
            HashSet<IndexInfo> indicesWorkProgress = new HashSet<>(0);
            TableInfo tableWorkProgress = new TableInfo("WorkProgress", columnsWorkProgress, foreignKeysWorkProgress, indicesWorkProgress);
            TableInfo tableInfoRead6 = TableInfo.read(db, "WorkProgress");
            if (!tableWorkProgress.equals(tableInfoRead6)) {
                return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableWorkProgress + "\n Found:\n" + tableInfoRead6);
            }
            HashMap<String, ColumnInfo> columnsPreference = new HashMap<>(2);
            columnsPreference.put("key", new ColumnInfo("key", "TEXT", true, 1, (String) null, 1));
            columnsPreference.put("long_value", new ColumnInfo("long_value", "INTEGER", false, 0, (String) null, 1));
            HashSet<ForeignKey> foreignKeysPreference = new HashSet<>(0);
            HashSet<IndexInfo> indicesPreference = new HashSet<>(0);
            TableInfo tablePreference = new TableInfo("Preference", columnsPreference, foreignKeysPreference, indicesPreference);
            TableInfo tableInfoRead7 = TableInfo.read(db, "Preference");
            if (!tablePreference.equals(tableInfoRead7)) {
                return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tablePreference + "\n Found:\n" + tableInfoRead7);
            }
            // A null message accompanies success; it is only filled in when a table fails.
            return new ValidationResult(true, (String) null);
        }
        // The initial capacity matches the column count below (40 for deal_table, 25 for
        // WorkSpec). It only sizes the map, so a wrong number affects allocation, not the result.
        HashMap<String, ColumnInfo> hashMap1 = new HashMap<>(40);
        hashMap1.put("dealId", new ColumnInfo("dealId", "TEXT", true, 1, (String) null, 1));
        hashMap1.put("isNew", new ColumnInfo("isNew", "INTEGER", true, 0, (String) null, 1));
        // A false not-null flag corresponds to a column declared without NOT NULL. For example,
        // `competition` INTEGER here, while `isNew` INTEGER NOT NULL uses true.
        hashMap1.put("competition", new ColumnInfo("competition", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("rewardTopText", new ColumnInfo("rewardTopText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("rewardText", new ColumnInfo("rewardText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("timeLeftText", new ColumnInfo("timeLeftText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("claimsLeftListText", new ColumnInfo("claimsLeftListText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("claimsLeftDetailText", new ColumnInfo("claimsLeftDetailText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("titleText", new ColumnInfo("titleText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("detailText", new ColumnInfo("detailText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("startTime", new ColumnInfo("startTime", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("endTime", new ColumnInfo("endTime", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("validTime", new ColumnInfo("validTime", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("imageUrls", new ColumnInfo("imageUrls", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("maxClaimsPerReceipt", new ColumnInfo("maxClaimsPerReceipt", "INTEGER", true, 0, (String) null, 1));
        hashMap1.put("nonClaimable", new ColumnInfo("nonClaimable", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("isExclusive", new ColumnInfo("isExclusive", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("optedIn", new ColumnInfo("optedIn", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("optInRequired", new ColumnInfo("optInRequired", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("optInButtonText", new ColumnInfo("optInButtonText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("optInNoButtonText", new ColumnInfo("optInNoButtonText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("optInText", new ColumnInfo("optInText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("optInYesButtonText", new ColumnInfo("optInYesButtonText", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("retailerIds", new ColumnInfo("retailerIds", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("retailerBadges", new ColumnInfo("retailerBadges", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("extraRetailerNames", new ColumnInfo("extraRetailerNames", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("availableAtText", new ColumnInfo("availableAtText", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("extraRetailerBadge", new ColumnInfo("extraRetailerBadge", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("productNames", new ColumnInfo("productNames", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("barcodes", new ColumnInfo("barcodes", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("barcodeEssential", new ColumnInfo("barcodeEssential", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("termsAndConditions", new ColumnInfo("termsAndConditions", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("tellMeMoreUrls", new ColumnInfo("tellMeMoreUrls", "TEXT", false, 0, (String) null, 1));
        hashMap1.put("isFavourite", new ColumnInfo("isFavourite", "INTEGER", true, 0, (String) null, 1));
        hashMap1.put("ordinal", new ColumnInfo("ordinal", "INTEGER", true, 0, (String) null, 1));
        hashMap1.put("cashback", new ColumnInfo("cashback", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("carouselItems", new ColumnInfo("carouselItems", "TEXT", true, 0, (String) null, 1));
        hashMap1.put("awardAmount", new ColumnInfo("awardAmount", "REAL", false, 0, (String) null, 1));
        hashMap1.put("percentOffRrp", new ColumnInfo("percentOffRrp", "INTEGER", false, 0, (String) null, 1));
        hashMap1.put("segment", new ColumnInfo("segment", "TEXT", false, 0, (String) null, 1));
        // The cache tables declare no foreign keys or indices in createAllTables, so empty sets
        // are expected here. Adding either to the SQL requires adding it to these sets too.
        HashSet<ForeignKey> hashSet3 = new HashSet<>(0);
        HashSet<IndexInfo> hashSet4 = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("deal_table", hashMap1, hashSet3, hashSet4);
        TableInfo tableInfoRead8 = TableInfo.read(db, "deal_table");
        if (!tableInfo.equals(tableInfoRead8)) {
            return new ValidationResult(false, "deal_table(com.dallemex.data.cache.models.DealEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead8);
        }
        HashMap<String, ColumnInfo> hashMap2 = new HashMap<>(5);
        hashMap2.put("retailerId", new ColumnInfo("retailerId", "INTEGER", true, 1, (String) null, 1));
        hashMap2.put("retailerName", new ColumnInfo("retailerName", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("textColour", new ColumnInfo("textColour", "TEXT", true, 0, (String) null, 1));
        hashMap2.put("ordinal", new ColumnInfo("ordinal", "INTEGER", true, 0, (String) null, 1));
        hashMap2.put("rrpScriptUrl", new ColumnInfo("rrpScriptUrl", "TEXT", false, 0, (String) null, 1));
        HashSet<ForeignKey> hashSet5 = new HashSet<>(0);
        HashSet<IndexInfo> hashSet6 = new HashSet<>(0);
        TableInfo tableInfo2 = new TableInfo("retailer_table", hashMap2, hashSet5, hashSet6);
        TableInfo tableInfoRead9 = TableInfo.read(db, "retailer_table");
        if (!tableInfo2.equals(tableInfoRead9)) {
            return new ValidationResult(false, "retailer_table(com.dallemex.data.cache.models.RetailerEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead9);
        }
        HashMap<String, ColumnInfo> hashMap3 = new HashMap<>(5);
        hashMap3.put("id", new ColumnInfo("id", "TEXT", true, 1, (String) null, 1));
        hashMap3.put("rating", new ColumnInfo("rating", "REAL", true, 0, (String) null, 1));
        hashMap3.put("title", new ColumnInfo("title", "TEXT", true, 0, (String) null, 1));
        hashMap3.put("text", new ColumnInfo("text", "TEXT", true, 0, (String) null, 1));
        hashMap3.put("recommend", new ColumnInfo("recommend", "TEXT", true, 0, (String) null, 1));
        HashSet<ForeignKey> hashSet7 = new HashSet<>(0);
        HashSet<IndexInfo> hashSet8 = new HashSet<>(0);
        TableInfo tableInfo3 = new TableInfo("submitted_review_content_table", hashMap3, hashSet7, hashSet8);
        TableInfo tableInfoRead10 = TableInfo.read(db, "submitted_review_content_table");
        if (!tableInfo3.equals(tableInfoRead10)) {
            return new ValidationResult(false, "submitted_review_content_table(com.dallemex.data.cache.models.SubmittedReviewContentEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead10);
        }
        HashMap<String, ColumnInfo> hashMap4 = new HashMap<>(8);
        // Matches `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables; the
        // autoincrement is not part of what is compared.
        hashMap4.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
        hashMap4.put("dealId", new ColumnInfo("dealId", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("retailerId", new ColumnInfo("retailerId", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("wasSubmitted", new ColumnInfo("wasSubmitted", "INTEGER", true, 0, (String) null, 1));
        hashMap4.put("rating", new ColumnInfo("rating", "INTEGER", true, 0, (String) null, 1));
        hashMap4.put("title", new ColumnInfo("title", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("text", new ColumnInfo("text", "TEXT", true, 0, (String) null, 1));
        hashMap4.put("recommend", new ColumnInfo("recommend", "INTEGER", true, 0, (String) null, 1));
        HashSet<ForeignKey> hashSet9 = new HashSet<>(0);
        HashSet<IndexInfo> hashSet10 = new HashSet<>(0);
        TableInfo tableInfo4 = new TableInfo("submitted_review_table", hashMap4, hashSet9, hashSet10);
        TableInfo tableInfoRead11 = TableInfo.read(db, "submitted_review_table");
        // The last table's check is inverted compared with the others: a match means every table
        // passed, and only a mismatch falls through to the failure result below.
        if (tableInfo4.equals(tableInfoRead11)) {
            return new ValidationResult(true, (String) null);
        }
        return new ValidationResult(false, "submitted_review_table(com.dallemex.data.cache.models.SubmittedReviewEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead11);
    }

    @Override
    public final void createAllTables(FrameworkSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                // IF NOT EXISTS makes every statement a no-op on tables already present, even if
                // their shape differs. Such a mismatch is left for onValidateSchema to report.
                db.execSQL("CREATE TABLE IF NOT EXISTS `deal_table` (`dealId` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `competition` INTEGER, `rewardTopText` TEXT, `rewardText` TEXT, `timeLeftText` TEXT, `claimsLeftListText` TEXT, `claimsLeftDetailText` TEXT, `titleText` TEXT NOT NULL, `detailText` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `validTime` TEXT, `imageUrls` TEXT NOT NULL, `maxClaimsPerReceipt` INTEGER NOT NULL, `nonClaimable` INTEGER, `isExclusive` INTEGER, `optedIn` INTEGER, `optInRequired` INTEGER, `optInButtonText` TEXT NOT NULL, `optInNoButtonText` TEXT NOT NULL, `optInText` TEXT, `optInYesButtonText` TEXT NOT NULL, `retailerIds` TEXT NOT NULL, `retailerBadges` TEXT NOT NULL, `extraRetailerNames` TEXT, `availableAtText` TEXT, `extraRetailerBadge` TEXT, `productNames` TEXT NOT NULL, `barcodes` TEXT NOT NULL, `barcodeEssential` INTEGER, `termsAndConditions` TEXT, `tellMeMoreUrls` TEXT, `isFavourite` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `cashback` TEXT NOT NULL, `carouselItems` TEXT NOT NULL, `awardAmount` REAL, `percentOffRrp` INTEGER, `segment` TEXT, PRIMARY KEY(`dealId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `retailer_table` (`retailerId` INTEGER NOT NULL, `retailerName` TEXT NOT NULL, `textColour` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `rrpScriptUrl` TEXT, PRIMARY KEY(`retailerId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `submitted_review_content_table` (`id` TEXT NOT NULL, `rating` REAL NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `recommend` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // This is the only cache table with AUTOINCREMENT. Validation still describes id
                // simply as INTEGER, not null, key position 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `submitted_review_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dealId` TEXT NOT NULL, `retailerId` TEXT NOT NULL, `wasSubmitted` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `recommend` INTEGER NOT NULL)");
                // room_master_table is created here but not dropped in dropAllTables, so its row
                // survives a drop-and-recreate and is overwritten by the insert below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under id 42. Running creation again
                // overwrites that row instead of failing on the primary key. The stored value
                // differs between the two variants.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be72f99c4c62977e752bb6d255aa91f2')");
                return;
            default:
                // Dependency is created before the WorkSpec table it references. SQLite accepts
                // this because a FOREIGN KEY target is only resolved when rows are written, not
                // when the table is created.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
        }
    }
}
