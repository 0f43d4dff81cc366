package com.dallemex.dallemex.claim

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.api.ReceiptApi
import app.core.results.ErrorResult
import app.core.results.Success
import app.di2.ClearCacheUseCase
import app.di2.GetClaimUseCase
import app.di2.GetReceiptUseCase
import app.di2.UploadReceiptUseCase
import app.dispatch.DispatchConfig
import app.receipts.ReceiptUploadViewModelCallback
import app.receipts.ReceiptUriListUpdater
import app.session.AppPreferences
import cb.Dispatcher
import com.dallemex.core.utils.images.IntentImageProvider
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel
import com.dallemex.data.repositories.ReceiptRepository
import com.dallemex.data.services.ReceiptApiService
import com.dallemex.domain.models.ReceiptHint
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.gallero.sap.SapManager
import io.gallero.sdk.SdkComponentHolder
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import params.GetRetailersParams
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sap.SapManagerHolder
import scannernatives.ShadowSapManager
import extensions.update
import results.Loading
import standin.StandInServer

/** Upload receipt photos and submit: the photos go up part by part in one group, then the claim is sent; leaving clears them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSapManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptUploadTest {
    private val server = StandInServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var photos: IntentImageProvider
    private lateinit var viewModel: ReceiptUploadViewModel
    private val store = ViewModelStore()

    @Before
    fun setUp() {
        server.start(0)
        val session = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(server.apiBaseUrl() + "user/register")
            .post("""{"email":"shopper@example.com","password":"Secret123!"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().body!!.string()).asJsonObject["data"].asJsonObject["sessionId"].asString
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("X-User-Session", session).build())
        }.build()
        val api = Retrofit.Builder().baseUrl(server.apiBaseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(ReceiptApi::class.java)
        val receipts = ReceiptRepository(ReceiptApiService(api), Dispatcher())
        photos = IntentImageProvider(DispatchConfig(context, Dispatcher()), context, context.packageName)
        val claims = repositories.ClaimRepository(context, photos)
        SapManagerHolder.instance = SapManager()
        viewModel = ViewModelProvider(store, viewModelFactory {
            initializer {
                ReceiptUploadViewModel(ClearCacheUseCase(claims), GetReceiptUseCase(receipts), UploadReceiptUseCase(receipts),
                    photos, GetClaimUseCase(claims), AppPreferences(context), SdkComponentHolder(context))
            }
        })[ReceiptUploadViewModel::class.java]
    }

    @After
    fun tearDown() = server.stop()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A processed photo joins the upload as the scanner's result screen adds it. */
    private fun addPhoto() {
        val file = File.createTempFile("temp_photo", ".jpeg", context.cacheDir)
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFEEEEEE.toInt()) }
            .compress(Bitmap.CompressFormat.JPEG, 90, file.outputStream())
        viewModel.photoUriStore.update(ReceiptUriListUpdater(Uri.fromFile(file), 1))
    }

    @Test
    fun photosAreUploadedAsPartsOfOneGroupAndTheClaimIsSubmitted() {
        addPhoto()
        addPhoto()
        viewModel.request = UploadReceiptRequest(0, mutableMapOf(102 to 2), ReceiptHint(12, "2025-06-01"), mutableListOf())
        viewModel.uploadNextPart()
        await { viewModel.uploadState.value is Success || viewModel.uploadState.value is ErrorResult }

        val uploads = server.records("uploads")
        assertEquals(listOf(1, 2), uploads.map { it["partNumber"].asInt })
        assertEquals(1, uploads.map { it["uploadGroupId"].asInt }.distinct().size)
        val claim = server.records("claims").single()
        assertEquals(uploads[0]["uploadGroupId"].asInt, claim["uploadGroupId"].asInt)
        assertEquals(2, claim["parts"].asInt)
        assertEquals(2, claim["dealHints"].asJsonObject["102"].asInt)

        // Leaving the upload screens clears the photos from the cache.
        store.clear()
        await { context.cacheDir.listFiles()!!.isEmpty() }
    }

    @Test
    fun theCameraPhotoIsCompressedIntoTheUploadAndItsFileRemoved() {
        // What the camera app leaves in the file the handler named before starting it.
        val taken = File.createTempFile("temp_photo", ".jpeg", context.cacheDir)
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .compress(Bitmap.CompressFormat.JPEG, 100, taken.outputStream())
        photos.compressedFileName = taken.name
        viewModel.getCapturedImageUseCase(viewModel.viewModelScope, GetRetailersParams, ReceiptUploadViewModelCallback(viewModel, 0))
        await { viewModel.photoUriStore.value!!.isNotEmpty() }
        val photo = File(viewModel.photoUriStore.value!!.single().path!!)
        assertTrue(photo.exists() && photo.parentFile == context.cacheDir && !taken.exists())
        assertEquals(null, photos.compressedFileName)
    }

    @Test
    fun aClaimTheServerRefusesGivesItsMessage() {
        addPhoto()
        // Offer 103 is not sold by retailer 12: the server answers with error 407 and a message.
        viewModel.request = UploadReceiptRequest(0, mutableMapOf(103 to 1), ReceiptHint(12, "2025-06-01"), mutableListOf())
        viewModel.uploadNextPart()
        await { viewModel.errorMessage.value != null || viewModel.uploadState.value !is Loading<*> }
        assertEquals("Dark Roast Coffee is not available at this retailer.", viewModel.errorMessage.value)
        assertTrue(server.records("claims").isEmpty())
    }
}
