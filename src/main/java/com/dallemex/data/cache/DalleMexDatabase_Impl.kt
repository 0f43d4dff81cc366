package com.dallemex.data.cache

import android.content.Context
import app.database.BadgeDao
import app.database.DealDao
import app.database.RetailerDao
import app.database.schema.DalleMexOpenDelegate
import app.compat.c1_2
import com.google.firebase.messaging.i_2
import v4.d_2
import v4.k_2
import app.database2.b_2

class DalleMexDatabase_Impl : DalleMexDatabase() {
    @Volatile
    @JvmField
    var dealDaoField: DealDao? = null

    @Volatile
    @JvmField
    var retailerDaoField: RetailerDao? = null

    @Volatile
    @JvmField
    var submittedReviewDaoField: BadgeDao? = null

    override fun e(config: d_2): b_2 {
        val openHelper: c1_2 =
            c1_2(
                config,
                DalleMexOpenDelegate(this),
                "be72f99c4c62977e752bb6d255aa91f2",
                "c21b7e7bb6bd999a7175fdeee35fb7a3",
            )
        val _context: Context = config.a
        val _sqLiteConfig: i_2 = i_2(_context, config.b, openHelper, false)
        val _helper: b_2 = config.c.l(_sqLiteConfig)
        return _helper
    }

    override fun d(): k_2 {
        // Both maps stay empty, so no shadow-table or view entries go with the four table names.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return k_2(this, shadowTablesMap, viewTables, "deal_table", "retailer_table", "submitted_review_content_table", "submitted_review_table")
    }

    override fun f(autoMigrations: LinkedHashMap<*, *>): List<Any?> {
        // No auto-migrations are supplied, and the argument is ignored.
        return ArrayList<Any?>()
    }

    override fun h(): Set<Class<*>> {
        return HashSet<Class<*>>()
    }

    override fun i(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // Every DAO maps to an empty list, so no converter classes are attached to any of them.
        _typeConvertersMap.put(DealDao::class.java, emptyList())
        _typeConvertersMap.put(RetailerDao::class.java, emptyList())
        _typeConvertersMap.put(BadgeDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override val dealDao: DealDao
        get() {
            // Fast path without the lock. The field is volatile, so a DAO set by another thread is
            // visible here.
            dealDaoField?.let { return it }
            synchronized(this) {
                // Checked again under the lock so two racing threads never both construct a
                // DealDao.
                if (dealDaoField == null) {
                    dealDaoField = DealDao(this)
                }
                return dealDaoField!!
            }
        }

    override val retailerDao: RetailerDao
        get() {
            // Same double-checked creation as dealDao: one RetailerDao per database object.
            retailerDaoField?.let { return it }
            synchronized(this) {
                if (retailerDaoField == null) {
                    retailerDaoField = RetailerDao(this)
                }
                return retailerDaoField!!
            }
        }

    override val submittedReviewDao: BadgeDao
        get() {
            // Same double-checked creation as dealDao: one BadgeDao per database object.
            submittedReviewDaoField?.let { return it }
            synchronized(this) {
                if (submittedReviewDaoField == null) {
                    submittedReviewDaoField = BadgeDao(this)
                }
                return submittedReviewDaoField!!
            }
        }
}
