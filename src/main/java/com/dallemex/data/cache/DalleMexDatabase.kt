/*
 * Declares the Room database with three DAO accessors, plus a companion holding a volatile shared
 * instance and the lock that guards creating it.
 */
package com.dallemex.data.cache

import app.database.BadgeDao
import app.database.DealDao
import app.database.RetailerDao
import androidx.room.RoomDatabase

abstract class DalleMexDatabase : RoomDatabase() {
    abstract fun dealDao(): DealDao
    abstract fun retailerDao(): RetailerDao
    abstract fun submittedReviewDao(): BadgeDao

    companion object {
        @Volatile var instance: DalleMexDatabase? = null

        /** Guards the creation of [instance]. */
        val lock = Any()
    }
}
