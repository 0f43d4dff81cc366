/*
 * Chooses acceleration settings for the native TensorFlow setup from the device's identity. It
 * builds an uppercase "BRAND_MODEL" key and checks it, and the brand alone, against fixed deny
 * lists. It then calls native switches in this order: GPU program caching, GPU acceleration,
 * XNNPACK.
 */
package io.gallero.common.util

import android.os.Build

import java.util.Locale

class TensorFlowUtils {

    companion object {
        @JvmStatic
        private external fun allowXnnpackAcceleration(value: Boolean)
        @JvmStatic
        private external fun allowGpuAcceleration(value: Boolean)
        @JvmStatic
        private external fun allowGpuProgramCaching(value: Boolean)
        @JvmStatic
        external fun precompilePrograms(codeCacheDirPath: String)

        private val MODELS_WITHOUT_GPU_PROGRAM_CACHING = listOf(
            "SAMSUNG_SM-S908", "SAMSUNG_SM-S906", "SAMSUNG_SM-S901"
        )
        private val MODELS_WITHOUT_GPU_ACCELERATION = listOf("CAT_S52", "BLACKVIEW_BV4900")
        private val BRANDS_WITHOUT_GPU_ACCELERATION = listOf("WIKO")

        private fun getDeviceBrandName() = Build.BRAND.uppercase(Locale.ROOT)
        private fun getDeviceModelName() = Build.MODEL.uppercase(Locale.ROOT)
        /**
         * Locale.ROOT keeps the uppercasing the same on every locale; brand "abc" with model "x1"
         * gives "ABC_X1".
         */
        private fun getDeviceModelByBrandName() = "${getDeviceBrandName()}_${getDeviceModelName()}"

        @JvmStatic
        fun prepareTensorFlow(allowXnnpackAcceleration: Boolean, allowGpuAcceleration: Boolean) {
            val brand = getDeviceModelByBrandName()
            val gpuBrand = getDeviceBrandName()

            // Only an exact key match counts, so a model name with any extra suffix is not
            // matched. Caching is only ever turned off here, never turned on.
            if (brand in MODELS_WITHOUT_GPU_PROGRAM_CACHING) {
                allowGpuProgramCaching(false)
            }

            // A listed brand or model overrides the caller and forces GPU acceleration off; any
            // other device uses the caller's flag.
            if (gpuBrand in BRANDS_WITHOUT_GPU_ACCELERATION || brand in  MODELS_WITHOUT_GPU_ACCELERATION) {
                allowGpuAcceleration(false)
            } else {
                allowGpuAcceleration(allowGpuAcceleration)
            }

            // XNNPACK always follows the caller's flag, with no device check.
            allowXnnpackAcceleration(allowXnnpackAcceleration)
        }
    }
}
