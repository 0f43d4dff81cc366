/*
 * Supplies SDK settings for id 3 and a contour detector for every other id, and reads both from
 * the static SdkConfig. The detector type is chosen in createContourDetector, which can also be
 * called without a provider instance.
 */
package app.di

import config.SdkConfig
import dagger.internal.Factory
import io.gallero.sdk.SdkState
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.di.DetectorDependencies
import settings.SdkSettings

class DetectorProvider(val module: SdkModule, val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            3 -> {
                // When no settings are configured, a default SdkSettings is built on each call, so
                // two calls return different objects.
                val settings = SdkConfig.sdkSettings
                settings ?: SdkSettings()
            }
            else -> createContourDetector(module)
        }
    }

    companion object {
        @JvmStatic
        fun createContourDetector(module: SdkModule): ContourDetector {
            val settings = SdkConfig.contourDetectorSettings
            if (settings != null) {
                val type = settings.type
                val mlBased = ContourDetector.Type.ML_BASED
                if (type == mlBased) {
                    SdkState.initialized
                    val dependency = DetectorDependencies.instance
                    // the ML detector needs its optional dependency to be present
                    if ((dependency.isAvailable as () -> Any?).invoke() == null) {
                        throw (dependency.exceptionProvider as () -> Any).invoke() as Throwable
                    }
                    return ContourDetector(mlBased)
                }
            }
            return ContourDetector(ContourDetector.Type.EDGE_BASED)
        }
    }
}
