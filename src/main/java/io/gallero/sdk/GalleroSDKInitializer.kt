/*
 * Runs the SDK start-up sequence in a fixed order. It installs a logger and, unless
 * keepStoredLicense is set, clears the stored license key. It then loads the native libraries,
 * creates the shared SapManager with a license error handler, and sets the companion's initialized
 * flag. Next it starts blob preparation in the background and prepares TensorFlow. Last, it
 * publishes the settings and the detector and processor types into SdkConfig. Blob preparation
 * runs on the companion's dispatcher, so initialize can return and the flag can be true before the
 * blob files exist.
 */
package io.gallero.sdk

import android.app.Application
import android.preference.PreferenceManager

import config.DefaultLogger
import config.SdkConfig

import io.gallero.common.util.TensorFlowUtils
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.pdf.PdfImagesExtractorSettings
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.ui.camera.CameraUiSettings

import java.util.concurrent.Executors

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import license.DefaultLicenseErrorHandler

import log.LoggerHolder

import sap.SapManagerHolder

import settings.SdkSettings

class GalleroSDKInitializer {
    /**
     * When false, initialize deletes the stored license key from default shared preferences on
     * every call.
     */
    @JvmField
    var keepStoredLicense: Boolean = false
    @JvmField
    val contourDetectorType: ContourDetector.Type = ContourDetector.Type.ML_BASED
    @JvmField
    val imageProcessorType: ImageProcessor.Type = ImageProcessor.Type.BASE
    @JvmField
    val sdkSettings: SdkSettings = SdkSettings()

    init {
        CameraUiSettings(true)
        PdfImagesExtractorSettings(PdfImagesExtractor.Type.ANDROID_PDF_WRITER)
    }

    @JvmField
    val scope = MainScope()

    fun initialize(application: Application) {
        LoggerHolder.logger = DefaultLogger(1)
        if (!keepStoredLicense) {
            PreferenceManager.getDefaultSharedPreferences(application).edit().remove("GALLERO_SDK_LICENSE_KEY").apply()
        }
        System.loadLibrary("tflite")
        System.loadLibrary("scanbotsdk")
        val logger = LoggerHolder.logger
        // Locking on the holder class keeps concurrent initialize calls from interleaving the
        // creation and assignment of the shared instance.
        synchronized(SapManagerHolder::class.java) {
            val applicationContext = application.applicationContext
            SapManagerHolder.instance = SapManagerHolder.create(applicationContext)
        }
        val sapManager = SapManagerHolder.getSapManager()
        sapManager.setLicenceErrorHandler(DefaultLicenseErrorHandler(logger as DefaultLogger))
        initialized = true
        prepareBlobs(application)
        TensorFlowUtils.prepareTensorFlow(true, true)
        val licenseStatusMessage = sapManager.licenseStatus.message
        SdkConfig.sdkSettings = sdkSettings
        SdkConfig.contourDetectorSettings = ContourDetectorSettings.Builder().useType(contourDetectorType).build()
        SdkConfig.imageProcessorSettings = ImageProcessorSettings.Builder().useType(imageProcessorType).build()
    }

    private fun prepareBlobs(application: Application) {
        // Blob preparation runs as a coroutine on the single-thread dispatcher, off the calling
        // thread.
        scope.launch(coroutineDispatcher) {
            prepareBlobFiles(this@GalleroSDKInitializer, application)
        }
    }

    companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        val coroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
