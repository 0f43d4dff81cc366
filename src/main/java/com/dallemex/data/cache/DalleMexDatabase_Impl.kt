/*
 * Room database implementation that wraps the schema delegate in a SQLite open helper, tracks
 * writes to four tables and lazily creates one DAO of each kind per instance. The open delegate
 * reads the builder callbacks and stores the opened database. clearAllTables empties every tracked
 * table in one transaction and then compacts the file.
 */
package com.dallemex.data.cache

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.BadgeDao
import app.database.DealDao
import app.database.DealDao_Impl
import app.database.RetailerDao
import app.database.schema.SchemaOpenDelegate

class DalleMexDatabase_Impl : DalleMexDatabase() {
    /**
     * Volatile so the getter's unlocked first read sees an instance fully published by another
     * thread.
     */
    @Volatile
    @JvmField
    var dealDaoField: DealDao? = null

    @Volatile
    @JvmField
    var retailerDaoField: RetailerDao? = null

    @Volatile
    @JvmField
    var submittedReviewDaoField: BadgeDao? = null

    /** The callbacks given to the builder; read by the open delegate. */
    val callbacks: List<Callback>?
        get() = mCallbacks

    /** The database once opened; set by the open delegate. */
    var openedDatabase: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) {
            mDatabase = value
        }

    /**
     * Starts invalidation tracking on the connection that was just opened, so table observers get
     * notified after opening.
     */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper: RoomOpenHelper =
            RoomOpenHelper(
                config,
                SchemaOpenDelegate(this),
                "be72f99c4c62977e752bb6d255aa91f2",
                "c21b7e7bb6bd999a7175fdeee35fb7a3",
            )
        // The open helper is passed as the callback, so schema creation and upgrades run through
        // it when the factory's helper opens the file; a null name gives an in-memory database.
        val _context: Context = config.context
        val _sqLiteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(_context, config.name, openHelper, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqLiteConfig)
        return _helper
    }

    /**
     * No shadow tables or views are tracked; a write to any of the four listed tables notifies
     * observers of that table.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "deal_table", "retailer_table", "submitted_review_content_table", "submitted_review_table")
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All four deletes share one transaction, so a failing delete leaves every table as it
            // was.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `deal_table`")
            _db.execSQL("DELETE FROM `retailer_table`")
            _db.execSQL("DELETE FROM `submitted_review_content_table`")
            _db.execSQL("DELETE FROM `submitted_review_table`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs even when a delete throws. The full checkpoint moves WAL pages into the main
            // file so VACUUM can reclaim their space.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so compaction is skipped when one is
            // still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations are declared.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    /**
     * None of the three DAOs needs a type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(DealDao::class.java, emptyList())
        _typeConvertersMap.put(RetailerDao::class.java, emptyList())
        _typeConvertersMap.put(BadgeDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun dealDao(): DealDao {
            dealDaoField?.let { return it }
            // Locks on this database instance, not the companion lock, and checks the field again
            // under the lock, so two callers racing past the first read still get the same DAO.
            synchronized(this) {
                if (dealDaoField == null) {
                    dealDaoField = DealDao_Impl(this)
                }
                return dealDaoField!!
            }
        }

    override fun retailerDao(): RetailerDao {
            retailerDaoField?.let { return it }
            synchronized(this) {
                if (retailerDaoField == null) {
                    retailerDaoField = RetailerDao(this)
                }
                return retailerDaoField!!
            }
        }

    override fun submittedReviewDao(): BadgeDao {
            submittedReviewDaoField?.let { return it }
            synchronized(this) {
                if (submittedReviewDaoField == null) {
                    submittedReviewDaoField = BadgeDao(this)
                }
                return submittedReviewDaoField!!
            }
        }
}
