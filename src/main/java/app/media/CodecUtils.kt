/*
 * A single class whose integer kind is set at construction and read only by construct(), which
 * returns an ArrayDeque for 13, a ConcurrentHashMap for 14 and a LinkedTreeMap otherwise; every
 * other interface method behaves the same for any kind. Most of those methods are fixed defaults:
 * the attribution callbacks and key preparation do nothing, encrypt and decrypt hand back their
 * input, and the subtitle factory supports no format. The substantive paths are codec creation,
 * which creates, configures and starts a MediaCodec and releases it on failure, and the static
 * helpers: a binary search over a newline-separated byte list, protocol-name encoding, a locked
 * one-time initializer and a signature check.
 */
package app.media

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageInfo
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.media3.common.b_2
import app.wrapper.CodecAdapter
import app.wrapper.CodecAdapterFactory
import app.wrapper.CodecConfiguration
import app.wrapper.holder.DataLoader
import app.wrapper.holder.LoaderRegistry
import app.wrapper.holder.PlaybackSession
import app.wrapper.holder.RemoteUrl
import app.wrapper.holder.WrappedLoader
import at.favre.lib.bytes.Bytes
import at.favre.lib.bytes.MutableBytes
import buffer.Buffer
import bytes.BytesWrapperFactory
import cipher.StorageCipher
import codec.SynchronousCodecAdapter
import com.appsflyer.AppsFlyerConversionListener
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import image.transform.ByteBufferDataSource
import image.transform.MediaInitializer
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import keystore.KeyStoreContext
import okhttp3.Protocol
import pipeline.DefaultStage
import pipeline.StageConfig
import pipeline.StageFactory
import pipeline.StageListener
import security.DataProtector
import security.EncryptionScheme
import security.KeyProtection
import stage.Stage
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import trace.Tracing
import validation.Checks

class CodecUtils(@JvmField val kind: Int) : AppsFlyerConversionListener, BytesWrapperFactory, EncryptionScheme, KeyProtection, DataProtector, ObjectConstructor<Any>, SubtitleParserFactory, StageFactory, PlaybackSession, CodecAdapterFactory, MediaInitializer, StorageCipher {

    /**
     * Records kind 11; the view argument is not stored.
     */
    constructor(view: BarcodePolygonsView) : this(11)

    /**
     * Records kind 12; neither argument is stored.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(12)

    override fun construct(): Any {
        return when (kind) {
            13 -> ArrayDeque<Any>()
            14 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>()
        }
    }

    /**
     * Reports "None", in line with encrypt and decrypt below, which return data unchanged.
     */
    override fun algorithmName(): String = "None"

    override fun getCueReplacementBehavior(format: b_2?): Int = 1

    override fun createDefaultStage(): Stage = DefaultStage(StageConfig.DEFAULT, null)

    /**
     * No format is supported, so a caller that checks supportsFormat first never reaches create(),
     * which always throws.
     */
    override fun supportsFormat(format: b_2?): Boolean = false

    override fun create(format: b_2?): SubtitleParser = throw IllegalStateException("This SubtitleParser.Factory doesn\'t support any formats.")

    override fun onAppOpenAttribution(attribution: MutableMap<String?, String?>?) {}

    override fun onAttributionFailure(error: String?) {}

    override fun onConversionDataFail(error: String?) {}

    override fun onConversionDataSuccess(conversionData: MutableMap<String?, Any?>?) {}

    override fun prepare(storageContext: KeyStoreContext?, alias: String?, context: Context?) {}

    /**
     * Returns the same array it was given, or null for null; the context, version and entry are
     * ignored.
     */
    override fun encrypt(storageContext: KeyStoreContext?, version: Int, entry: KeyStore.Entry?, data: ByteArray?): ByteArray? = data

    override fun decrypt(storageContext: KeyStoreContext?, version: Int, entry: KeyStore.Entry?, data: ByteArray?): ByteArray? = data

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // Declared outside the try so the catch blocks can release a codec that was created before
        // configure or start failed; it stays null if createCodec itself threw, and then nothing
        // is released.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Tracing.beginSection("configureCodec")
            // Flags 0 leaves CONFIGURE_FLAG_ENCODE unset, so the codec is configured as a decoder.
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            Tracing.endSection()
            Tracing.beginSection("startCodec")
            codec.start()
            Tracing.endSection()
            // From here the adapter holds the started codec, and this method no longer releases
            // it.
            return SynchronousCodecAdapter(codec)
        } catch (e: IOException) {
            // Releases the partly set-up codec before rethrowing, so a failed configure or start
            // does not leave it allocated.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        // source must be a ByteBuffer or null; any other type throws ClassCastException here.
        retriever.setDataSource(ByteBufferDataSource(source as ByteBuffer?))
    }

    override fun wrap(array: ByteArray, order: ByteOrder): Bytes = MutableBytes(array, order)

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any?) {
        extractor.setDataSource(ByteBufferDataSource(source as ByteBuffer?))
    }

    override fun createStage(config: StageConfig?, listener: StageListener?): Stage = DefaultStage(config, listener)
    /**
     * Asks the registry for the loader that turns a RemoteUrl into an InputStream and wraps it.
     */
    override fun createLoader(registry: LoaderRegistry): DataLoader = WrappedLoader(registry.build(RemoteUrl::class.java, InputStream::class.java), 1)

    companion object {
        @JvmField
        var instance: CodecUtils? = null

        @JvmField
        var secondaryInstance: CodecUtils? = null

        /**
         * Binary search over newline-separated entries for the entry that equals
         * the labels starting at [labelIndex], joined by dots.
         */
        @JvmStatic
        fun matchPublicSuffix(data: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // data must hold entries sorted by unsigned byte value, each ending in a newline (10),
            // including the last; low and high bound the byte range still searched.
            var high = data.size
            var low = 0
            while (low < high) {
                var mid = (low + high) / 2
                // Walks back from the midpoint to the newline before it; reaching -1 means this is
                // the first entry, starting at index 0.
                while (mid > -1 && data[mid] != 10.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                // Starting at 1 assumes no entry is empty; the scan stops at the entry's
                // terminating newline.
                var offset = 1
                while (true) {
                    if (data[lineStart + offset] == 10.toByte()) break
                    offset++
                }
                val lineEnd = lineStart + offset
                val lineLength = lineEnd - lineStart
                // The key is compared byte by byte as if the labels from labelIndex onward were
                // joined with dots, without building the joined array.
                var label = labelIndex
                var expectDot = false
                var labelByte = 0
                var lineByte = 0
                var compareResult = 0
                while (true) {
                    val expected: Int
                    if (expectDot) {
                        expected = 46
                        expectDot = false
                    } else {
                        // Masking with 255 compares bytes as unsigned, matching the order data is
                        // sorted in.
                        expected = labels[label][labelByte].toInt() and 255
                    }
                    compareResult = expected - (data[lineStart + lineByte].toInt() and 255)
                    if (compareResult != 0) break
                    lineByte++
                    labelByte++
                    if (lineByte == lineLength) break
                    if (labels[label].size != labelByte) continue
                    // After the last label the comparison stops, and the remaining lengths decide
                    // the result below.
                    if (label == labels.size - 1) break
                    label++
                    expectDot = true
                    // Set to -1 because the dot step increments labelByte as well, so the next
                    // label starts at 0.
                    labelByte = -1
                }
                // Example: labels co and uk from index 0 form the key co.uk; against the entry
                // com, c and o match, then the dot (46) meets m (109), compareResult is negative
                // and high moves to mid.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        // The key sorts after this entry, so the search resumes just past its
                        // newline.
                        low = lineEnd + 1
                        continue
                    }
                    // When the shared prefix is equal, the shorter side sorts first: more key
                    // bytes left puts the key later, fewer puts it earlier, and equal counts mean
                    // an exact match, returned as UTF-8 text.
                    val lineBytesLeft = lineLength - lineByte
                    var labelBytesLeft = labels[label].size - labelByte
                    for (next in label + 1 until labels.size) labelBytesLeft += labels[next].size
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) return String(data, lineStart, lineLength, StandardCharsets.UTF_8)
                        low = lineEnd + 1
                        continue
                    }
                }
                // The key sorts before this entry; mid is the newline (or -1) before it, so the
                // entry is excluded from the range.
                high = mid
            }
            // The range emptied without an exact match.
            return null
        }

        @JvmStatic
        fun protocolNames(list: List<Protocol>): ArrayList<String> {
            // HTTP_1_0 is dropped; the other protocols keep their order and are named by
            // toString().
            val filtered = list.filter { it != Protocol.HTTP_1_0 }
            return filtered.mapTo(ArrayList()) { it.toString() }
        }

        @JvmStatic
        fun encodeProtocols(list: List<Protocol>): ByteArray {
            val buffer = Buffer()
            val names = protocolNames(list)
            // Each name is written as its length followed by its characters, with no separator,
            // and the whole buffer is then read out as one array.
            names.forEach { name ->
                buffer.writeLength(name.length)
                buffer.writeString(name)
            }
            return buffer.readBytes(buffer.size)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val codecName = configuration.codecInfo.name
            Tracing.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Tracing.endSection()
            return codec
        }

        @JvmStatic
        fun initialize(context: Context) {
            Checks.checkNotNull(context)
            // The class lock makes the check and the assignment atomic, so concurrent first calls
            // create only one instance and run CertificateStore.initialize once from here.
            synchronized(CodecUtils::class.java) {
                if (instance == null) {
                    CertificateStore.initialize(context)
                    val created = CodecUtils(0)
                    context.applicationContext
                    instance = created
                }
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        @JvmStatic
        fun isGoogleSignature(info: PackageInfo?): Boolean {
            // Missing package info or a missing signature array yields false.
            if (info == null) return false
            val signatures = info.signatures
            if (signatures == null) return false
            val expected = TrustedSignatures.signatures
            var expectedSignature: SignatureCertificate? = null
            // Only a package with exactly one signature is compared; any other count logs a
            // warning and returns false.
            if (signatures.size == 1) {
                val signature = SignatureBytes(info.signatures[0].toByteArray())
                for (i in expected.indices) {
                    // The first trusted entry that equals the signature ends the search; the
                    // result is true only when such an entry was found.
                    if (expected[i] == signature) {
                        expectedSignature = expected[i]
                        break
                    }
                }
            } else {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
            }
            return expectedSignature != null
        }
    }
}
