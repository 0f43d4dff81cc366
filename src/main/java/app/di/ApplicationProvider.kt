/*
 * Hands out Android objects taken from the module's application, chosen by id: the application
 * itself for ids 0 and 2, its AssetManager for id 1, and its default SharedPreferences for any
 * other id.
 */
package app.di

import android.app.Application
import android.preference.PreferenceManager
import dagger.internal.Factory
import dagger.internal.Preconditions

class ApplicationProvider(val module: SdkModule, val id: Int) : Factory<Any> {

    /**
     * Each call reads module.application again and casts it, so a value that is not an Application
     * throws ClassCastException whichever id is set.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val application = module.application as Application
                Preconditions.checkNotNull(application)
                application
            }
            1 -> {
                val assets = (module.application as Application).assets
                assets
            }
            2 -> {
                val application = module.application as Application
                Preconditions.checkNotNull(application)
                application
            }
            else -> {
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(module.application as Application)
                defaultSharedPreferences
            }
        }
    }
}
