package app.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import app.converters.EntityConverter
import app.deals.model.DealEntity

class DealDao_Impl(val database: RoomDatabase) : DealDao {

    val converters: EntityConverter = EntityConverter()

    val insertAdapter: DealInsertionAdapter = DealInsertionAdapter(this, database)

    private val deleteAllStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM deal_table"
    }

    private val updateSavedStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE deal_table SET isFavourite = ? WHERE dealId = ?"
    }

    override suspend fun insertAll(deals: List<DealEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseCallable(this, 0, ArrayList(deals)))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllDeals(): List<DealEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM deal_table", 0)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, DatabaseCallable(this, 1, _statement)) as List<DealEntity>
    }

    override suspend fun deleteAll() {
        database.executeUpdateDelete(deleteAllStatement)
    }

    override suspend fun updateSaved(dealId: String, saved: Boolean) {
        database.executeUpdateDelete(updateSavedStatement) {
            it.bindLong(1, if (saved) 1L else 0L)
            it.bindString(2, dealId)
        }
    }
}
