package io.gallero

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.fragment.app.FragmentActivity
import app.camera.FrameListener
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.TryTakePictureCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * The CameraX view's capture path, from the image ImageCapture hands over to the picture callbacks;
 * no camera is bound under Robolectric, so it starts where ImageCapture calls back.
 */
@RunWith(RobolectricTestRunner::class)
class GalleroCameraXViewTest {

    /** A JPEG image as ImageCapture delivers it: one plane holding the encoded bytes. */
    private class CapturedJpeg(private val jpeg: ByteArray, private val rotation: Int) : ImageProxy {
        var closed = false
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, width, height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = 64
        override fun getHeight() = 48
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = rotation
            override fun getSensorToBufferTransformMatrix() = Matrix()
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage() = null
    }

    @Test
    fun aCapturedImageIsSavedAsJpegAndHandedToEveryPictureCallback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = GalleroCameraXView(activity)
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()

        val delivered = CountDownLatch(1)
        var saved: ByteArray? = null
        var savedRotation = -1
        view.addPictureCallback(FrameListener { image, orientation, _, _ ->
            saved = image
            savedRotation = orientation
            delivered.countDown()
        })
        val captured = CapturedJpeg(jpeg, 90)
        TryTakePictureCallback(view).onCaptureSuccess(captured)

        assertTrue(delivered.await(5, TimeUnit.SECONDS))
        assertArrayEquals(jpeg, saved)
        assertEquals(90, savedRotation)
        assertTrue(captured.closed)
    }
}
