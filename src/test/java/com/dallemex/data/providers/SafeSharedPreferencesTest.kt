package com.dallemex.data.providers

import android.app.QueuedWork
import android.content.Context
import android.content.pm.Signature
import app.di2.GetIntPreferenceUseCase
import app.di2.SetIntPreferenceUseCase
import app.domain.models.RetailerCredentials
import app.security.prefs.CipherConfig
import app.session.AppPreferences
import cb.Dispatcher
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.keystore.AndroidKeyStoreProvider
import java.io.File

/**
 * Retailer credentials go through SafeSharedPreferences as the app stores them (the use cases over
 * the store that ServiceProviderFactory kind 0 builds): encrypted on disk, read back, removed.
 */
@RunWith(RobolectricTestRunner::class)
class SafeSharedPreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The device's key store, which the JVM lacks.
        AndroidKeyStoreProvider.install()
        // An installed app is signed; the store's key material includes the signature.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature("3082010a0282010100c0ffee"))
    }

    private fun newSafePreferences() =
        SafeSharedPreferences(context, CipherConfig(AppPreferences(context)), Dispatcher())

    @Test
    fun retailerCredentialsAreStoredEncryptedReadBackAndRemoved(): Unit = runBlocking {
        val safePreferences = newSafePreferences()
        val credentials = RetailerCredentials(44, "shopper@example.com", "Pa55-word!", "Shopper")

        SaveRetailerCredentials(safePreferences).run(credentials)
        QueuedWork.waitToFinish()

        val files = File(context.dataDir, "shared_prefs").listFiles().orEmpty().filter { it.name.endsWith(".xml") }
        val raw = files.joinToString("\n") { it.readText() }
        assertTrue("an encrypted preferences file was written", files.size >= 2)
        for (plain in listOf("shopper@example.com", "Pa55-word!", "Shopper", "retailer_44", "retailerId")) {
            assertFalse("\"$plain\" is stored in plain text", raw.contains(plain))
        }

        assertEquals(credentials, GetIntPreferenceUseCase(safePreferences).run(44))
        assertEquals(true, SetIntPreferenceUseCase(safePreferences).run(44))
        // A new instance, as after a restart, unwraps the same password from the key store.
        assertEquals(credentials, GetIntPreferenceUseCase(newSafePreferences()).run(44))

        RemoveRetailerCredentials(safePreferences).run(44)
        assertNull(GetIntPreferenceUseCase(safePreferences).run(44))
        assertEquals(false, SetIntPreferenceUseCase(safePreferences).run(44))
    }
}
