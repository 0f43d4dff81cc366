/*
 * Creates one process-wide SdkComponent the first time the holder is constructed and reuses it
 * afterwards. Every construction also resolves the SapManager through the component's provider.
 */
package io.gallero.sdk

import android.app.Application
import android.content.Context

import config.SdkConfig

import app.di.SdkComponent
import app.di.SdkModule

import io.gallero.sap.SapManager

import provider.ObjectProvider

class SdkComponentHolder(context: Context) {

    init {
        if (component == null) {
            // If the context's application context is not an Application, the cast throws
            // ClassCastException.
            val application = context.applicationContext as Application
            val applicationProvider = ObjectProvider(application, 13)
            val module = SdkModule(application)
            val config = SdkConfig(4)
            component = SdkComponent(applicationProvider, config, module)
        }
        // Resolve the SapManager from the component
        component!!.sapManagerProvider.get() as SapManager
    }

    companion object {
        @JvmField
        var component: SdkComponent? = null
    }
}
