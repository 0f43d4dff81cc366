/*
 * Supplies the DetectorAssets object through a plain no-argument function type.
 */
package io.gallero.sdk.di

import assets.DetectorAssets

internal object DocumentDetectorAssetsProvider : () -> Any {
    override fun invoke(): Any {
        return DetectorAssets
    }
}
