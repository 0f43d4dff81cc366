package app.database

import app.deals.model.DealEntity

/**
 * Reads and writes deal_table.
 */
interface DealDao {

    suspend fun insertAll(deals: List<DealEntity>)

    suspend fun getAllDeals(): List<DealEntity>

    suspend fun deleteAll()

    suspend fun updateSaved(dealId: String, saved: Boolean)
}
