package app.database

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.deals.model.RetailerEntity

/**
 * Reads and writes retailer_table.
 */
class RetailerDao(val database: RoomDatabase) {

    val insertAdapter: EntityInsertionAdapter<RetailerEntity> = object : EntityInsertionAdapter<RetailerEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `retailer_table` (`retailerId`,`retailerName`,`textColour`,`ordinal`,`rrpScriptUrl`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: RetailerEntity) {
            statement.bindLong(1, entity.retailerId.toLong())
            statement.bindString(2, entity.retailerName)
            statement.bindString(3, entity.textColour)
            statement.bindLong(4, entity.ordinal.toLong())
            val rrpScriptUrl = entity.rrpScriptUrl
            if (rrpScriptUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, rrpScriptUrl)
            }
        }
    }

    private val deleteAllStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM retailer_table"
    }

    suspend fun insertAll(retailers: List<RetailerEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseCallable(this, 2, ArrayList(retailers)))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllRetailers(): List<RetailerEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM retailer_table", 0)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, DatabaseCallable(this, 3, _statement)) as List<RetailerEntity>
    }

    suspend fun deleteAll() {
        database.executeUpdateDelete(deleteAllStatement)
    }
}
