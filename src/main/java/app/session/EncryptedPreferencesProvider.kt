/*
 * Acts as a no-argument function whose work depends on kind. Kind 0 builds Armadillo-encrypted
 * preferences. It gets or creates the keystore key "DalleMexKey", uses it to wrap or unwrap a
 * random password kept under STORAGE_KEY in AppPreferences, and derives an encryption fingerprint
 * from the APK signature hash, ANDROID_ID, package name and device strings. Any other kind
 * delivers a ScriptResult to an AddReviewViewModel. The types of receiver and argument must match
 * kind, or the casts throw.
 */
package app.session

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import at.favre.lib.bytes.Bytes
import at.favre.lib.armadillo.Armadillo
import at.favre.lib.armadillo.BuildConfig
import at.favre.lib.armadillo.EncryptionFingerprint
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewViewModel
import com.dallemex.data.providers.SafeSharedPreferences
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
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal
import timber.log.Timber

class EncryptedPreferencesProvider(val receiver: Any?, val kind: Int, val argument: Any?) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val provider = receiver as SafeSharedPreferences
                val context = argument as Context
                val keystoreHelper = provider.keystoreHelper
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                // The AndroidKeyStore must be loaded before getEntry or getCertificate can be
                // called.
                keyStore.load(null)
                val keys: Pair<Key, Key>
                // On API 23 and above the keystore can hold an AES key. Below that, an RSA pair is
                // used instead, and the later code only sees an encryption key and a decryption
                // key.
                if (Build.VERSION.SDK_INT >= 23) {
                    val entry = keyStore.getEntry("DalleMexKey", null) as KeyStore.SecretKeyEntry?
                    val secretKey: SecretKey = entry?.secretKey ?: run {
                        // The new key is limited to CBC with PKCS7 padding, so
                        // cipherTransformation has to use that mode and padding.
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
                    // The same AES key goes in both slots, so encryption and decryption below need
                    // no branch.
                    keys = Pair<Key, Key>(secretKey, secretKey)
                } else {
                    val entry = keyStore.getEntry("DalleMexKey", null) as KeyStore.PrivateKeyEntry?
                    val privateKey: PrivateKey? = entry?.privateKey
                    // The public half comes from the key's self-signed certificate. Without both
                    // halves, a new pair is generated under the same alias.
                    val publicKey: PublicKey? = keyStore.getCertificate("DalleMexKey")?.publicKey
                    val existingPair: KeyPair? =
                        if (publicKey != null && privateKey != null) KeyPair(publicKey, privateKey) else null
                    val keyPair: KeyPair = existingPair ?: run {
                        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                        val start = Calendar.getInstance()
                        val end = Calendar.getInstance()
                        // The certificate is valid from now until 20 years later.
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
                    // RSA wraps with the public key and unwraps with the private key.
                    keys = Pair<Key, Key>(keyPair.public, keyPair.private)
                }
                val encryptionKey = keys.first
                val decryptionKey = keys.second
                val preferences = keystoreHelper.preferences as AppPreferences
                val storedKey = preferences.prefs.getString("STORAGE_KEY", null)
                // Decides whether the stored value carries an IV prefix. Writing and reading must
                // agree on this, or the split and decode below fail.
                val usesIv = keystoreHelper.aesEnabled
                val transformation = keystoreHelper.cipherTransformation
                val password: String
                // The stored key is "<base64 IV>]<base64 ciphertext>" when an IV is used.
                if (storedKey == null) {
                    // On first run the password is the Base64 text of freshly generated AES key
                    // bytes. It is wrapped with the keystore key and saved, so later runs recover
                    // the same text.
                    password = Base64.encodeToString(KeyGenerator.getInstance("AES").generateKey().encoded, Base64.DEFAULT)
                    val cipher = Cipher.getInstance(transformation)
                    cipher.init(Cipher.ENCRYPT_MODE, encryptionKey)
                    // The IV comes from the cipher after init, because no IV is passed in. "]" is
                    // not a Base64 character, so splitting later yields exactly the IV, then the
                    // ciphertext.
                    val ivPrefix = if (usesIv) Base64.encodeToString(cipher.iv, Base64.DEFAULT) + "]" else ""
                    val passwordBytes = password.toByteArray(Charsets.UTF_8)
                    val encrypted = ivPrefix + Base64.encodeToString(cipher.doFinal(passwordBytes), Base64.DEFAULT)
                    preferences.prefs.edit().putString("STORAGE_KEY", encrypted).apply()
                } else {
                    val cipher = Cipher.getInstance(transformation)
                    val encrypted: ByteArray
                    if (usesIv) {
                        // A stored value without "]" leaves only one part, and parts[1] then
                        // throws.
                        val parts = storedKey.split("]")
                        val iv = Base64.decode(parts[0], Base64.DEFAULT)
                        encrypted = Base64.decode(parts[1], Base64.DEFAULT)
                        cipher.init(Cipher.DECRYPT_MODE, decryptionKey, IvParameterSpec(iv))
                    } else {
                        encrypted = Base64.decode(storedKey, Base64.DEFAULT)
                        cipher.init(Cipher.DECRYPT_MODE, decryptionKey)
                    }
                    // Throws if the keystore key is not the one that wrapped the stored value, for
                    // example after the key was regenerated.
                    val decrypted = cipher.doFinal(encrypted)
                    password = String(decrypted, Charsets.UTF_8)
                }
                val random = SecureRandom()
                var passwordChars: CharArray? = password.toCharArray()
                // An empty password is passed to Armadillo as null instead of an empty array.
                if (passwordChars!!.isEmpty()) {
                    passwordChars = null
                }
                // Hashes all signing certificates, concatenated in order, with SHA-256. Any
                // failure becomes an IllegalStateException, so no store is built without this
                // input.
                val signatureHash: ByteArray = try {
                    ByteArrayOutputStream().use { stream ->
                        val signatures = context.packageManager
                            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
                        for (signature in signatures!!) {
                            stream.write(signature.toByteArray())
                        }
                        Bytes.wrap(stream.toByteArray()).hashSha256().array()
                    }
                } catch (e: Exception) {
                    throw IllegalStateException("could not get apk signature hash", e)
                }
                var androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
                if (androidId == null) {
                    // A fixed value is used so that key derivation still goes ahead.
                    Timber.w("ANDROID_ID is missing, a fixed value stands in")
                    androidId = "0000000000000000"
                }
                // Key material: APK signature hash, ANDROID_ID, package name and device details.
                val charset = StandardCharsets.UTF_8
                val androidIdBytes = Bytes.from(androidId, charset)
                val packageBytes = Bytes.from(context.applicationContext.packageName.toString(), charset)
                val deviceBytes = Bytes.from(Build.DEVICE + Build.MODEL + Build.MANUFACTURER, charset)
                val emptyBytes = Bytes.from("", charset)
                // The byte order and every input feed the fingerprint. Changing any of them, or
                // running on another device or with another signing certificate, gives a different
                // key, and existing encrypted entries no longer decrypt. emptyBytes adds zero
                // bytes.
                val derivedPassword = Bytes.from(
                    signatureHash,
                    androidIdBytes.array(),
                    packageBytes.array(),
                    deviceBytes.array(),
                    BuildConfig.STATIC_RANDOM,
                    emptyBytes.array()
                ).array()
                val fingerprint = EncryptionFingerprint.Default(derivedPassword)
                // Armadillo's default protocol: version 0, AES-GCM with a 12-byte IV, key strength 0,
                // bcrypt key stretching, no compression, HKDF-XOR obfuscation. The file name is
                // the builder's salted hash of "DalleMexSafePreferences" (salted with
                // BuildConfig.PREF_SALT), opened in private mode.
                return Armadillo.create(context, "DalleMexSafePreferences")
                    .encryptionFingerprint(fingerprint)
                    .secureRandom(random)
                    .password(passwordChars)
                    .build()
            }
            else -> {
                val viewModel = receiver as AddReviewViewModel
                val scriptResult = argument as ScriptResult
                // While a review is pending, the result goes to onRrpFinished. Otherwise the
                // submitting flag is cleared, the result is posted, and the in-progress flag is
                // reset.
                if (viewModel.isReviewPending) {
                    viewModel.onRrpFinished(scriptResult)
                } else {
                    viewModel.submittingFlag.postValue(false)
                    viewModel.submitResult.postValue(scriptResult)
                    viewModel.isSubmitInProgress = false
                }
                // Unit is returned only so the branch satisfies the () -> Any return type.
                return Unit
            }
        }
    }
}
