package app.di

import android.app.Application
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager

/**
 * Makes the Android objects the SDK component hands out.
 */
class SdkModule(@JvmField val application: Application) {

    fun providePreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    fun provideAssetManager(): AssetManager = application.assets
}
