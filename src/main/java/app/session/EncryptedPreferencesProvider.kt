package app.session

import app.helpers.KeyStretcher
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.lifecycle.z0_2
import at.favre.lib.bytes.Bytes
import app.state.CryptoConstants
import app.state.ProtocolConfig
import app.state.ProtocolConfigBuilder
import app.state.SecurePreferences
import app.state.StringHasher
import c6.ByteArrays
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import df.ObfuscatorFactory
import app.compat2.DeviceFingerprint
import app.wrapper.LogHelper
import ji.PreferencesCallback
import app.media.CompressorFactory
import n5.AuthenticatedCipher
import app.core.BytesTransformers
import app.scripts.ScriptResult
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.util.Calendar
import java.util.Collections
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal

/**
 * Kind 0 builds encrypted preferences from a SafeSharedPreferences receiver and a Context
 * argument; any other kind publishes a ScriptResult to an AddReviewViewModel.
 */
class EncryptedPreferencesProvider(val receiver: Any?, val kind: Int, val argument: Any?) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val provider = receiver as SafeSharedPreferences
                val context = argument as Context
                val keystoreHelper = provider.keystoreHelper
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                // The Android keystore takes no stream, but load must still run before any entry
                // lookup.
                keyStore.load(null)
                val keys: Pair<Key, Key>
                // From API 23 an AES key can live in the keystore; older devices get an RSA pair,
                // so the public key encrypts and the private key decrypts.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Reusing the alias keeps STORAGE_KEY decryptable across launches; a new key
                    // under this alias would leave the stored password unreadable.
                    val entry = keyStore.getEntry("DalleMexKey", null) as KeyStore.SecretKeyEntry?
                    val secretKey: SecretKey = entry?.secretKey ?: run {
                        val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                        val spec = KeyGenParameterSpec.Builder(
                            "DalleMexKey",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes("CBC")
                            .setEncryptionPaddings("PKCS7Padding")
                            .build()
                        keyGenerator.init(spec)
                        keyGenerator.generateKey()
                    }
                    keys = Pair<Key, Key>(secretKey, secretKey)
                } else {
                    val entry = keyStore.getEntry("DalleMexKey", null) as KeyStore.PrivateKeyEntry?
                    val privateKey: PrivateKey? = entry?.privateKey
                    val publicKey: PublicKey? = keyStore.getCertificate("DalleMexKey")?.publicKey
                    // Both halves must be present, or a new pair replaces the alias.
                    val existingPair: KeyPair? =
                        if (publicKey != null && privateKey != null) KeyPair(publicKey, privateKey) else null
                    val keyPair: KeyPair = existingPair ?: run {
                        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                        val start = Calendar.getInstance()
                        val end = Calendar.getInstance()
                        end.add(Calendar.YEAR, 20)
                        val spec = KeyPairGeneratorSpec.Builder(context)
                            .setAlias("DalleMexKey")
                            .setSerialNumber(BigInteger.ONE)
                            .setSubject(X500Principal("CN=ShopAppKey CA Certificate"))
                            .setStartDate(start.time)
                            .setEndDate(end.time)
                        generator.initialize(spec.build())
                        val generated = generator.genKeyPair()
                        KeyPair(generated.public, generated.private)
                    }
                    keys = Pair<Key, Key>(keyPair.public, keyPair.private)
                }
                val encryptionKey = keys.first
                val decryptionKey = keys.second
                val preferences = keystoreHelper.preferences as AppPreferences
                val storedKey = preferences.prefs.getString("STORAGE_KEY", null)
                val usesIv = keystoreHelper.usesIv
                val transformation = keystoreHelper.transformation
                val password: String
                // The stored key is "<base64 IV>]<base64 ciphertext>" when an IV is used.
                if (storedKey == null) {
                    // The password is a fresh random AES key, Base64-encoded, made once and then
                    // kept only in wrapped form.
                    password = Base64.encodeToString(KeyGenerator.getInstance("AES").generateKey().encoded, Base64.DEFAULT)
                    val cipher = Cipher.getInstance(transformation)
                    cipher.init(Cipher.ENCRYPT_MODE, encryptionKey)
                    // The IV exists only after init, so it is read here and stored with the
                    // ciphertext; "]" never occurs in Base64, so the split below is unambiguous.
                    val ivPrefix = if (usesIv) Base64.encodeToString(cipher.iv, Base64.DEFAULT) + "]" else ""
                    val passwordBytes = password.toByteArray(Charsets.UTF_8)
                    val encrypted = ivPrefix + Base64.encodeToString(cipher.doFinal(passwordBytes), Base64.DEFAULT)
                    preferences.prefs.edit().putString("STORAGE_KEY", encrypted).apply()
                } else {
                    val cipher = Cipher.getInstance(transformation)
                    val encrypted: ByteArray
                    // usesIv must match how the value was written; without "]" parts[1] is missing
                    // and decoding throws.
                    if (usesIv) {
                        val parts = storedKey.split("]")
                        val iv = Base64.decode(parts[0], Base64.DEFAULT)
                        encrypted = Base64.decode(parts[1], Base64.DEFAULT)
                        cipher.init(Cipher.DECRYPT_MODE, decryptionKey, IvParameterSpec(iv))
                    } else {
                        encrypted = Base64.decode(storedKey, Base64.DEFAULT)
                        cipher.init(Cipher.DECRYPT_MODE, decryptionKey)
                    }
                    // Throws if the key under the alias no longer matches; nothing here catches
                    // it.
                    val decrypted = cipher.doFinal(encrypted)
                    password = String(decrypted, Charsets.UTF_8)
                }
                val hasher = StringHasher(CryptoConstants.nameSalt)
                val builder = ProtocolConfigBuilder()
                builder.protocolVersion = 0
                val encryption = AuthenticatedCipher()
                // Evaluates to 12.
                encryption.ivLength = Math.max(8, 12)
                builder.encryption = encryption
                builder.keyStrength = 0
                builder.compressor = CompressorFactory(5)
                builder.obfuscator = ObfuscatorFactory(6)
                val additionalConfigs = ArrayList<Any>(2)
                val random = SecureRandom()
                val callback = PreferencesCallback(6)
                var passwordChars: CharArray? = password.toCharArray()
                // An empty password is passed on as null.
                if (passwordChars.isEmpty()) {
                    passwordChars = null
                }
                // Signatures of every signer are concatenated in order and transformed; any
                // failure, including a null signature array, becomes an IllegalStateException.
                val signatureHash: ByteArray = try {
                    ByteArrayOutputStream().use { stream ->
                        val signatures = context.packageManager
                            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
                        for (signature in signatures!!) {
                            stream.write(signature.toByteArray())
                        }
                        Bytes.wrap(stream.toByteArray()).transform(BytesTransformers(15)).array()
                    }
                } catch (e: Exception) {
                    throw IllegalStateException("could not get apk signature hash", e)
                }
                var androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
                // A missing ANDROID_ID is logged and replaced by a fixed value so the derivation
                // still has input.
                if (androidId == null) {
                    LogHelper.warn()
                    androidId = "0000000000000000"
                }
                // Key material: APK signature hash, ANDROID_ID, package name and device details.
                val charset = StandardCharsets.UTF_8
                val androidIdBytes = Bytes.from(androidId, charset)
                val packageBytes = Bytes.from(context.applicationContext.packageName.toString(), charset)
                val deviceBytes = Bytes.from(Build.DEVICE + Build.MODEL + Build.MANUFACTURER, charset)
                val emptyBytes = Bytes.from("", charset)
                // Order and content are part of the key: a changed device name, package or
                // ANDROID_ID gives other bytes and earlier data no longer decrypts. The trailing
                // empty entry adds no bytes.
                val derivedPassword = Bytes.wrap(
                    ByteArrays.concat(
                        signatureHash,
                        androidIdBytes.array(),
                        packageBytes.array(),
                        deviceBytes.array(),
                        CryptoConstants.deviceSecret,
                        emptyBytes.array()
                    )
                ).array()
                val fingerprint = DeviceFingerprint(derivedPassword)
                Objects.requireNonNull(builder.encryption)
                Objects.requireNonNull(builder.obfuscator)
                var config = ProtocolConfig(builder)
                val keyStretcher = config.keyStretcher
                // Without a key stretcher the config is rebuilt field by field, adding one driven
                // by the same SecureRandom.
                if (keyStretcher == null) {
                    val rebuilt = ProtocolConfigBuilder()
                    rebuilt.protocolVersion = config.protocolVersion
                    rebuilt.keyStretcher = keyStretcher
                    rebuilt.keyStrength = config.keyStrength
                    rebuilt.encryption = config.encryption
                    rebuilt.obfuscator = config.obfuscator
                    rebuilt.compressor = config.compressor
                    rebuilt.keyStretcher = KeyStretcher(random)
                    Objects.requireNonNull(rebuilt.encryption)
                    Objects.requireNonNull(rebuilt.obfuscator)
                    config = ProtocolConfig(rebuilt)
                }
                val configs = Collections.unmodifiableList(additionalConfigs)
                val protocol = z0_2(config, fingerprint, hasher, random, configs)
                // The file name is a salted hash, so changing nameSalt switches to a different
                // file; mode 0 is private.
                val sharedPreferences = context.getSharedPreferences(
                    hasher.hash("DalleMexSafePreferences", "prefName"),
                    0
                )
                return SecurePreferences(sharedPreferences, protocol, callback, passwordChars)
            }
            else -> {
                val viewModel = receiver as AddReviewViewModel
                val scriptResult = argument as ScriptResult
                // Loading is cleared before the result is published, and busy only after it.
                if (viewModel.isPending()) {
                    viewModel.handlePending()
                } else {
                    viewModel.loadingState.j(false)
                    viewModel.scriptResultState.j(scriptResult)
                    viewModel.busyState.j(false)
                }
                return Unit
            }
        }
    }
}
