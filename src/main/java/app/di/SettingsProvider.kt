/*
 * Serves storage objects built from the module's application and a PageStorageSettings source. It
 * returns a DraftPageStorage for id 0, a DefaultPageStorage for any id other than 0 and 1, and for
 * id 1 the source's FileIOProcessor unchanged. Before building either storage, it checks the
 * default shared preferences of the application for the "CUSTOM_SDK_FILES_PATH" key.
 */
package app.di

import android.preference.PreferenceManager
import fileio.FileIOProcessor
import inject.Factory
import provider.Provider
import storage.DefaultPageStorage
import storage.DraftPageStorage
import storage.PageStorageSettings

class SettingsProvider(val module: SdkModule, val source: Provider<*>, val id: Int) : Factory<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                // The settings are read from the source once per call and handed to the new
                // storage together with module.application.
                val pageStorageSettings = source.get() as PageStorageSettings
                val application = module.application
                val draftPageStorage: DraftPageStorage
                if (PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH")) {
                    draftPageStorage = DraftPageStorage(application, pageStorageSettings)
                } else {
                    draftPageStorage = DraftPageStorage(application, pageStorageSettings)
                }
                draftPageStorage
            }
            1 -> {
                // Id 1 builds nothing. It returns whatever the source gives, and throws
                // ClassCastException if that is not a FileIOProcessor.
                val fileIOProcessor = source.get() as FileIOProcessor
                fileIOProcessor
            }
            else -> {
                // Every id except 0 and 1 ends here, so a provider wired with an unexpected id
                // still produces a DefaultPageStorage.
                val pageStorageSettings = source.get() as PageStorageSettings
                val application = module.application
                if (PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH"))
                    DefaultPageStorage(application, pageStorageSettings)
                else DefaultPageStorage(application, pageStorageSettings)
            }
        }
    }
}
