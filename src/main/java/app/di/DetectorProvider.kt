package app.di

import actions.AccountUpdateAction
import app.media2.MediaCallbacks
import handlers.IndexedHandler
import inject.Factory
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.di.DetectorDependencies
import listeners.ConfirmPasswordListener
import sdk.SdkSettings
import tasks.IndexedTask

/**
 * Ids 0 to 2 build a new object on every get call; ids 3 and above read static settings from
 * MediaCallbacks.
 */
class DetectorProvider(val module: MediaCallbacks, val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> IndexedTask(3)
            1 -> IndexedHandler(22)
            2 -> ConfirmPasswordListener(14)
            3 -> {
                val settings = MediaCallbacks.ocrSettings
                // Falls back to default settings when none were configured.
                settings ?: SdkSettings()
            }
            else -> createContourDetector(module)
        }
    }

    companion object {
        @JvmStatic
        fun createContourDetector(module: MediaCallbacks): ContourDetector {
            val settings = MediaCallbacks.contourDetectorSettings
            if (settings != null) {
                val type = settings.type
                val mlBased = ContourDetector.Type.ML_BASED
                if (type == mlBased) {
                    SdkState.initialized
                    val dependency = DetectorDependencies.contourDetectorDependency
                    // the ML detector needs its optional dependency to be present
                    if (!((dependency.isAvailable as AccountUpdateAction).invoke() as Boolean)) {
                        // Throws the exception the dependency supplies instead of returning a
                        // detector.
                        throw (dependency.exceptionProvider as AccountUpdateAction).invoke() as Throwable
                    }
                    return ContourDetector(mlBased)
                }
            }
            return ContourDetector(ContourDetector.Type.EDGE_BASED)
        }
    }
}
