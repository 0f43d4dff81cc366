/*
 * Runs a full-screen document-scanning camera screen. The camera is opened on resume and released
 * on pause, and preview frames go to the view model's shared frameHandler. That handler's detector
 * results reach both the polygon overlay and this fragment, whose handleFrame turns each detection
 * status into a hint string in viewModel.scanState. When either navigation LiveData emits Success,
 * its data is cast to URI and handed to the navigator to open the result screen. The status bar is
 * hidden in onCreate and onStart and shown again in onStop.
 */
package com.dallemex.dallemex.presentation.gallero

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.camera.CameraOutcome
import app.camera.LicenseResult
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.gallero.GalleroComponentProvider
import com.dallemex.core.ui.BaseFragment
import app.databinding.GalleroBindingBase
import app.gallero.GalleroViewModel
import app.gallero.ActionGalleroFragmentToGalleroResultFragment
import java.net.URI
import detection.ContourAutoSnap
import detection.ContourDetectorFrameHandler
import detection.DetectionResult2
import io.gallero.sdk.core.contourdetector.DetectionStatus
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import accountmenu.GalleroSettings
import app.core.results.Success
import units.Dp
import ui.PaddingUtils

class GalleroFragment : BaseFragment<GalleroBindingBase>(), ContourDetectorFrameHandler {

    override val layoutId: Int = R.layout.fragment_gallero

    /**
     * Filled in by injection in onCreate; the viewModels delegate below reads it lazily, so
     * viewModel must not be touched before that.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: GalleroSettings

    val viewModel: GalleroViewModel by viewModels { viewModelFactory }

    /**
     * One capture callback kept for the fragment's lifetime and registered on the camera view in
     * onViewCreated.
     */
    private val pictureCallback = GalleroCaptureCallback(this)

    /**
     * Registered at field initialisation, because the Activity Result API requires registration
     * before the fragment is started; the grant result is ignored.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        (baseActivity.application as GalleroComponentProvider).provideGalleroComponent().inject(this)
        super.onCreate(savedInstanceState)

        // Full-screen camera: hide the status bar while scanning
        val window = baseActivity.window
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
        // 0 is the fully transparent colour int.
        window.statusBarColor = 0

        // The camera is opened in onResume whatever the user answers here, since the launcher
        // callback does nothing.
        permissionLauncher.launch(Manifest.permission.CAMERA)

        viewModel.navigationStateView.observe(this) {
            when (it) {
                is Success -> {
                    // A Success whose data is not a URI makes this cast throw ClassCastException.
                    navigator.navigateIfValid(ActionGalleroFragmentToGalleroResultFragment(it.data as URI))
                }
            }
        }
    }

    override fun onStop() {
        // Restore the status bar hidden in onCreate
        val window = baseActivity.window
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            show(WindowInsetsCompat.Type.statusBars())
        }
        super.onStop()
    }

    override fun onDestroyView() {
        viewModel.frameHandler.clear()
        // Resets resultUri before the view goes away, so a recreated view does not start from the
        // previous result.
        viewModel.resultUri.value = false
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Hide the status bar again, since onStop shows it
        val window = baseActivity.window
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
    }

    override fun onPause() {
        super.onPause()
        // Paired with openCamera in onResume, so the camera is held only while the fragment is
        // resumed.
        binding.galleroCameraView.releaseCamera()
    }

    override fun onResume() {
        super.onResume()
        binding.galleroCameraView.openCamera()
        binding.galleroCameraView.startPreview()
        // Each call launches its own coroutine that waits 500 ms and then switches the camera view
        // to continuous focus.
        setContinuousFocus()
        setContinuousFocus()
    }

    override fun onViewCreated(view: View) {
        context?.let {
            // Example: if Dp.toPx(8) gives 16 and the status bar is 48 px, the overlay is 64 px
            // tall.
            val statusBarHeight = PaddingUtils.getStatusBarHeight(baseActivity.window, it)
            binding.overlayView
                .layoutParams
                .height = Dp.toPx(VERTICAL_PADDING) + statusBarHeight
        }

        with(viewModel.frameHandler) {
            detector.apply {
                // Both acceptance scores are set to 70.0 before any handlers are attached.
                setAcceptedAngleScore(CONTOUR_ANGLE_SCORE)
                setAcceptedSizeScore(CONTOUR_SIZE_SCORE)
            }
            addHandler(binding.polygonView.contourDetectorResultHandler)
            addHandler(this@GalleroFragment)
        }

        with(binding) {
            galleroCameraView.apply {
                setCameraOpenCallback { }
                addPictureCallback(pictureCallback)
                // Preview frames always go to frameHandler; only when isAutosnappingEnabled()
                // returns false is it also added directly and a ContourAutoSnap created with its
                // throttle threshold set to 0.8.
                previewBuffer.addFrameHandler(viewModel.frameHandler)
                if (!viewModel.preferences.isAutosnappingEnabled()) {
                    addFrameHandler(viewModel.frameHandler)
                    ContourAutoSnap(this, viewModel.frameHandler)
                        .throttle
                        .apply {
                            setThreshold(0.8f)
                        }
                }
            }
        }

        viewModel.resultUriView.observe(viewLifecycleOwner) {
            when (it) {
                is Success<*> -> {
                    navigator.navigateIfValid(ActionGalleroFragmentToGalleroResultFragment(it.data as URI))
                }
            }
        }

        binding.apply {
            // Exposes the fragment, navigator and view model to the layout's data-binding
            // expressions.
            fragment = this@GalleroFragment
            settings = navigator
            cameraState = this@GalleroFragment.viewModel
        }
    }

    override fun handleFrame(outcome: CameraOutcome): Boolean {
        // Only LicenseResult outcomes are read, and their value is cast to DetectionResult2; any
        // other outcome leaves scanState unchanged.
        if (outcome is LicenseResult) {
            val result = outcome.value as DetectionResult2
            val status = result.status

            // Any status not listed maps to an empty string, which clears the hint shown to the
            // user.
            val statusText: String = when (status) {
                DetectionStatus.OK_BUT_TOO_SMALL -> resources.getString(R.string.detection_result_ok_too_small)
                DetectionStatus.OK_BUT_BAD_ANGLES -> resources.getString(R.string.detection_result_ok_bad_angles)
                DetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> resources.getString(R.string.detection_result_ok_bad_aspect_ratio)
                DetectionStatus.ERROR_TOO_DARK -> resources.getString(R.string.detection_result_error_too_dark)
                DetectionStatus.ERROR_TOO_NOISY -> resources.getString(R.string.detection_result_error_too_noisy)
                DetectionStatus.ERROR_NOTHING_DETECTED -> resources.getString(R.string.detection_result_error_nothing_detected)
                else -> ""
            }
            viewModel.scanState.value = statusText
        }
        // Returns false for every frame, whatever the outcome.
        return false
    }

    companion object {

        private const val UNLOCK_FOCUS_AFTER_PICTURE_DELAY = 500L
        private const val VERTICAL_PADDING = 8
        private const val CONTOUR_SIZE_SCORE = 70.0
        private const val CONTOUR_ANGLE_SCORE = 70.0
    }

    /**
     * Launched in lifecycleScope, so the pending focus change is cancelled if the fragment is
     * destroyed before the delay ends; the Job is returned.
     */
    fun setContinuousFocus() = lifecycleScope.launch {
        delay(UNLOCK_FOCUS_AFTER_PICTURE_DELAY)
        binding.galleroCameraView.continuousFocus()
    }

}
