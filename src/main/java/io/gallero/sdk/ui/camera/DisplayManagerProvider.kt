package io.gallero.sdk.ui.camera

import android.content.Context
import android.hardware.display.DisplayManager

/**
 * Provider of DisplayManager for convenience.
 *
 * @param context Context to use.
 */
class DisplayManagerProvider(private val context: Context) : () -> DisplayManager {
    /**
     * Looks the service up on every call. A null result makes the cast throw.
     */
    override fun invoke(): DisplayManager {
        return context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
}
