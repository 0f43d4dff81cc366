package com.dallemex.dallemex.claim

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import app.core.results.ErrorResult
import app.core.results.LoadingState
import app.core.results.Success
import app.di2.ProcessImageUseCase
import app.gallero.GalleroViewModel
import app.scanner.ContourDetectorFrameHandler
import app.session.AppPreferences
import app.session.DeviceInfo
import assets.AssetBlobReader
import assets.AssetBlobWriter
import prefs.PreferencesStore
import cb.Dispatcher
import com.dallemex.dallemex.presentation.gallero.utils.GalleroImageProcessorImpl
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import java.io.ByteArrayOutputStream
import images.ProcessImageParams
import java.io.File
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import scannernatives.ShadowContourDetector
import scannernatives.ShadowCoreImageProcessor
import storage.BlobStorage

/** A shot of a page: the outline is found, cropped with a margin, turned, kept as a JPEG in the cache and its URI handed to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowContourDetector::class, ShadowCoreImageProcessor::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleroImageProcessorTest {
    private val context = RuntimeEnvironment.getApplication()
    // Built on first use, so a test can set the device maker first.
    private val processor by lazy {
        GalleroImageProcessorImpl(
            context, ContourDetector(ContourDetector.Type.EDGE_BASED),
            ImageProcessor(ImageProcessor.Type.BASE, BlobStorage(context, context.getSharedPreferences("blobs", 0)).let {
                AssetBlobWriter(it, context.assets, AssetBlobReader(it, PreferencesStore(context.getSharedPreferences("blobs", 0)), context.assets))
            }),
            DeviceInfo(AppPreferences(context)), Dispatcher()
        )
    }

    /** A white page at x 100..300, y 60..340 of a dark 400x400 shot, with a black mark in its top-left corner. */
    private fun shot(): ByteArray {
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(40, 40, 40))
            drawRect(100f, 60f, 300f, 340f, Paint().apply { color = Color.WHITE })
            drawRect(115f, 75f, 145f, 105f, Paint().apply { color = Color.BLACK })
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    }

    /** Processes a shot as the capture callback does, through the scanner's view model. */
    private fun process(bytes: ByteArray, rotation: Int): GalleroViewModel {
        val detector = ContourDetector(ContourDetector.Type.EDGE_BASED)
        val viewModel = GalleroViewModel(ContourDetectorFrameHandler(context, detector), AppPreferences(context), ProcessImageUseCase(processor), true)
        viewModel.combinedStateView.observeForever { }
        // As the capture callback does before processing: the screen shows its progress.
        viewModel.navigationState.value = LoadingState(null)
        assertEquals(true, viewModel.combinedStateView.value)
        viewModel.processImage(ProcessImageParams(bytes, rotation), viewModel::onProcessImageSuccess, viewModel::onProcessImageError)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.resultUri.value !is Success<*> && viewModel.navigationState.value !is ErrorResult) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    private fun process(rotation: Int): Bitmap {
        val file = File((process(shot(), rotation).resultUri.value as Success<*>).data as URI)
        assertEquals(context.cacheDir, file.parentFile)
        return file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }

    private fun dark(bitmap: Bitmap, x: Float, y: Float) =
        Color.red(bitmap.getPixel((x * bitmap.width).toInt(), (y * bitmap.height).toInt())) < 100

    @Test
    fun thePageIsCroppedWithAMarginAndTurned() {
        // At half size the page is 100x140; pushed out by 0.1 a side the crop is 140x180, turned 180x140.
        val result = process(90)
        assertEquals(180.0, result.width.toDouble(), 6.0)
        assertEquals(140.0, result.height.toDouble(), 6.0)
        assertTrue(dark(result, 0.03f, 0.5f) && dark(result, 0.5f, 0.03f))
        assertTrue(!dark(result, 0.5f, 0.5f))
        // Turned clockwise, the mark in the page's top-left corner is now at its top-right.
        assertTrue(dark(result, 0.78f, 0.28f) && !dark(result, 0.22f, 0.28f))
    }

    @Test
    fun aShotThatIsNoImageLeavesTheErrorAndNoResult() {
        val viewModel = process(byteArrayOf(1, 2, 3), 90)
        assertTrue(viewModel.navigationState.value is ErrorResult)
        assertEquals(false, viewModel.resultUri.value)
        assertEquals(false, viewModel.combinedStateView.value)
    }

    @Test
    fun samsungShotsAreAlwaysTurnedAQuarter() {
        ShadowBuild.setManufacturer("samsung")
        val result = process(0)
        assertTrue(result.width > result.height)
    }
}
