package io.gallero

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Looper
import android.view.TextureView
import androidx.fragment.app.FragmentActivity
import app.camera3.CameraHost2
import app.camera3.CameraView
import app.camera3.GenericTask
import capture.ShotConfig
import io.gallero.sdk.scanbotsdkcamera.CameraFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** The camera-1 view of the SDK's camera fragment, on Robolectric's camera. */
@RunWith(RobolectricTestRunner::class)
class CameraViewTest {
    private fun idle() = repeat(4) {
        shadowOf(CameraView.handler.looper).idle()
        shadowOf(CameraView.backgroundHandler.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cameraFragmentOpensTheBackCameraPreviewsAndShoots() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rotations = mutableListOf<Int>()
        val fragment = CameraFragment()
        fragment.cameraHost = object : CameraHost2(activity) {
            override fun onPictureTaken(xact: ShotConfig, image: ByteArray, rotation: Int) {
                rotations += rotation
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val view = fragment.cameraView
        (view.previewStrategy.widget as TextureView).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 480, 640)
        idle()

        assertNotNull(view.camera)
        assertNotNull(view.previewSize)
        assertTrue(view.previewing)

        val shot = ShotConfig().apply { host = fragment.cameraHost; processPicture = true }
        CameraView.backgroundHandler.post(GenericTask(view, 0, shot))
        idle()
        assertEquals(listOf(90), rotations)
    }
}
