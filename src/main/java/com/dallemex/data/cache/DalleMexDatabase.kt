package com.dallemex.data.cache

import app.database.BadgeDao
import app.database.DealDao
import app.database.RetailerDao
import v4.p_2

abstract class DalleMexDatabase : p_2() {
    abstract val dealDao: DealDao
    abstract val retailerDao: RetailerDao
    abstract val submittedReviewDao: BadgeDao

    companion object {
        /**
         * Volatile, so a value written to instance by one thread is seen by other threads.
         */
        @Volatile var instance: DalleMexDatabase? = null
    }
}
