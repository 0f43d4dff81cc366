package com.dallemex.data.repositories

import androidx.room.Room
import app.api.DealsApi
import app.session.AppPreferences
import cb.Dispatcher
import com.dallemex.data.cache.DalleMexDatabase
import com.dallemex.data.cache.DealsCacheHandler
import com.dallemex.data.services.DealsApiService
import com.dallemex.data.services.DealsDbService
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/** Browse offers, data side: the deals come from the server and are kept for the cache hour. */
@RunWith(RobolectricTestRunner::class)
class DealsRepositoryTest {
    private val server = StandInServer()
    private lateinit var database: DalleMexDatabase
    private lateinit var repository: DealsRepository

    @Before
    fun setUp() {
        server.start(0)
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl(server.apiBaseUrl()).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(DealsApi::class.java)
        database = Room.inMemoryDatabaseBuilder(context, DalleMexDatabase::class.java).allowMainThreadQueries().build()
        val cache = DealsCacheHandler(AppPreferences(context), DealsDbService(database.dealDao(), database.retailerDao()))
        repository = DealsRepository(DealsApiService(api), cache, Dispatcher())
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun dealIds(force: Boolean) = runBlocking { repository.fetchDeals(force) }

    @Test
    fun storedDealsServeTheCacheHourAndARefreshFetchesAgain() {
        val first = dealIds(false)
        assertNull(first.exception)
        val ids = first.data!!.deals.map { it.dealId }
        assertTrue("101" in ids)

        server.removeOffer("101")
        assertEquals(ids, dealIds(false).data!!.deals.map { it.dealId })
        assertEquals(ids - "101", dealIds(true).data!!.deals.map { it.dealId })
    }

    @Test
    fun aServerFailureGivesTheErrorWithTheStoredDeals() {
        val ids = dealIds(false).data!!.deals.map { it.dealId }
        server.failNext("deal/deals", 0)
        val failed = dealIds(true)
        assertNotNull(failed.exception)
        assertEquals(ids, failed.data!!.deals.map { it.dealId })
    }

    @Test
    fun withNothingStoredAndNoServerTheErrorComesInTheAnswer() {
        server.stop()
        val failed = dealIds(false)
        assertNotNull(failed.exception)
        assertNull(failed.data)
    }
}
