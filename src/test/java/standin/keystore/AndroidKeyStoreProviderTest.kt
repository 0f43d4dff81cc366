package standin.keystore

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.security.prefs.CipherConfig
import app.session.AppPreferences
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal

/** The key requests app/session/EncryptedPreferencesProvider.kt makes, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AndroidKeyStoreProviderTest {

    @Before
    fun install() {
        AndroidKeyStoreProvider.install()
    }

    private fun loadedStore() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    @Test
    fun aesKeyIsKeptUnderItsAliasAndWrapsWithTheAppsTransformation() {
        assertNull(loadedStore().getEntry("TestAesKey", null))
        val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        generator.init(
            KeyGenParameterSpec.Builder("TestAesKey", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .build()
        )
        val key = generator.generateKey()
        val kept = (loadedStore().getEntry("TestAesKey", null) as KeyStore.SecretKeyEntry).secretKey
        assertArrayEquals(key.encoded, kept.encoded)

        val transformation = CipherConfig(AppPreferences(RuntimeEnvironment.getApplication())).cipherTransformation
        val encrypt = Cipher.getInstance(transformation).apply { init(Cipher.ENCRYPT_MODE, key) }
        val wrapped = encrypt.doFinal("password".toByteArray())
        val decrypt = Cipher.getInstance(transformation).apply { init(Cipher.DECRYPT_MODE, kept, IvParameterSpec(encrypt.iv)) }
        assertEquals("password", String(decrypt.doFinal(wrapped)))
    }

    @Test
    fun rsaPairIsKeptWithACertificateForItsPublicKey() {
        val context = RuntimeEnvironment.getApplication()
        val end = Calendar.getInstance().apply { add(Calendar.YEAR, 20) }
        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        generator.initialize(
            KeyPairGeneratorSpec.Builder(context)
                .setAlias("TestRsaKey")
                .setSerialNumber(BigInteger.ONE)
                .setSubject(X500Principal("CN=Test"))
                .setStartDate(Calendar.getInstance().time)
                .setEndDate(end.time)
                .build()
        )
        val pair = generator.genKeyPair()
        val store = loadedStore()
        val privateKey = (store.getEntry("TestRsaKey", null) as KeyStore.PrivateKeyEntry).privateKey
        val publicKey = store.getCertificate("TestRsaKey").publicKey
        assertEquals(pair.public, publicKey)

        val wrapped = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
            .doFinal("password".toByteArray())
        val plain = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, privateKey) }
            .doFinal(wrapped)
        assertEquals("password", String(plain))
    }
}
