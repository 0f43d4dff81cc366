package io.gallero

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import app.di.DetectorProvider
import config.SdkConfig
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.SdkComponentHolder
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.RotateOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The SDK component, as the app's graph reads it after the SDK is initialised. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkComponentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** A white page on a dark shot. */
    private fun shot(): Bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).also {
        it.eraseColor(Color.rgb(40, 40, 40))
        for (y in 60 until 340) for (x in 100 until 300) it.setPixel(x, y, Color.WHITE)
    }

    @Test
    fun componentHandsOutImageProcessorAndContourDetector() {
        GalleroSDKInitializer().initialize(app)
        SdkComponentHolder(app)
        val component = SdkComponentHolder.component!!

        val processor = component.imageProcessor.get() as ImageProcessor
        assertSame(processor, component.imageProcessor.get())
        assertEquals(ImageProcessor.Type.BASE, processor.type)
        val turned = processor.processBitmap(shot().let { Bitmap.createBitmap(it, 0, 0, 400, 200) }, RotateOperation(90))
        assertEquals(200, turned.width)
        assertEquals(400, turned.height)

        // The ML model is not to be had here, so the edge-based detector is asked for.
        SdkConfig.contourDetectorSettings = ContourDetectorSettings.Builder().useType(ContourDetector.Type.EDGE_BASED).build()
        val detector = DetectorProvider.createContourDetector(component.coreComponent)
        val result = detector.detect(shot())
        assertNotEquals(DetectionStatus.ERROR_NOTHING_DETECTED, result.status)
        assertEquals(4, result.polygon.size)
    }
}
