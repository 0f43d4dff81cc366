package io.gallero

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.preference.PreferenceManager
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.document.PdfDocument
import app.fileio.FileIOProcessor
import app.pdf.ContextHolder
import app.pdf.EmptyRenderer
import app.pdf.PdfImageWriter
import app.storage.DocumentStoreStrategy
import app.storage.StorageSettings
import assets.AssetBlobReader
import assets.AssetBlobWriter
import prefs.PreferencesStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import io.gallero.barcodescanner.BarcodeDocumentParser
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType
import io.gallero.barcodescanner.model.SEPA.SEPADocument
import io.gallero.barcodescanner.model.SEPA.SEPADocumentFieldType
import io.gallero.barcodescanner.model.VCard.VCardDocument
import io.gallero.barcodescanner.model.VCard.VCardDocumentFieldType
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.mrzscanner.model.MRZGenericDocument
import io.gallero.sap.SdkFeature
import io.gallero.sap.Status
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.entity.Document
import io.gallero.sdk.process.DefaultBlurEstimator
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ResizeOperation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.process.compose.P2ComposerFactory
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.MagnifierView
import io.gallero.tiffwriter.NativeTIFFWriter
import io.gallero.tiffwriter.model.TIFFWriterCompressionOptions
import io.gallero.tiffwriter.model.TIFFWriterParameters
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import ocr.OcrComposer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import sap.SapManagerHolder
import storage.BlobStorage

/**
 * The SDK's public calls, on the natives stand-in (stubs/scanner-natives, enabled for this package
 * in robolectric.properties) and on inputs made here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerSdkTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val ean13 = "5901234123457"
    private val qrText = "https://example.com/qr?id=42"

    /** A black-on-white bitmap of a zxing-generated barcode. */
    private fun barcode(text: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** NV21 of a bitmap: its luma, with neutral chroma. */
    private fun nv21(bitmap: Bitmap): ByteArray {
        val w = bitmap.width
        val h = bitmap.height
        val out = ByteArray(w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)) { 128.toByte() }
        for (y in 0 until h) for (x in 0 until w) {
            val c = bitmap.getPixel(x, y)
            out[y * w + x] = ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
        }
        return out
    }

    private fun jpeg(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    private fun scanner(vararg types: BarcodeType) = BarcodeScanner(
        BarcodeScannerConfig(types.toList(), BarcodeScanner.CoreEngineMode.NEXT_GEN, 0, 0, 0, false, 0, false, false, 0)
    )

    private fun texts(result: BarcodeScannerResult) = result.detectedBarcodes.map { it.type to it.rawString }

    /** A page with a dark frame on white, two tones so it has edges. */
    private fun page(color: Int): Bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).also {
        it.eraseColor(Color.WHITE)
        for (y in 20 until 140) for (x in 20 until 100) it.setPixel(x, y, color)
    }

    @Test
    fun licenceGateRefusesWhileNoKeyIsSet() {
        GalleroSDKInitializer().initialize(app)
        val sapManager = SapManagerHolder.getSapManager()

        assertEquals(Status.StatusFailureNotSet, sapManager.licenseStatus.status)
        assertFalse(sapManager.checkLicenseStatus(SdkFeature.NoSdkFeature))
        assertFalse(sapManager.isLicenseActive)
    }

    @Test
    fun scansEan13FromBitmap() {
        val result = scanner(BarcodeType.EAN_13).detectAndDecodeBitmap(barcode(ean13, BarcodeFormat.EAN_13, 300, 120), 0)

        assertTrue(result.success)
        assertEquals(listOf(BarcodeType.EAN_13 to ean13), texts(result))
    }

    @Test
    fun scansQrCodeFromJpeg() {
        val result = scanner(BarcodeType.QR_CODE).detectAndDecodeJPEG(jpeg(barcode(qrText, BarcodeFormat.QR_CODE, 240, 240)), 0)

        assertEquals(listOf(BarcodeType.QR_CODE to qrText), texts(result))
    }

    @Test
    fun scansEan13FromNv21Frame() {
        val frame = barcode(ean13, BarcodeFormat.EAN_13, 320, 120)
        val result = scanner(BarcodeType.EAN_13, BarcodeType.QR_CODE).detectAndDecode(nv21(frame), frame.width, frame.height, 0, true)

        assertEquals(listOf(BarcodeType.EAN_13 to ean13), texts(result))
    }

    @Test
    fun scansOnlyTheQrCodeInsideTheArea() {
        // EAN-13 on the left half, QR on the right half of one frame.
        val frame = Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(frame)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(barcode(ean13, BarcodeFormat.EAN_13, 300, 120), 10f, 60f, null)
        canvas.drawBitmap(barcode(qrText, BarcodeFormat.QR_CODE, 220, 220), 400f, 10f, null)
        val result = scanner(BarcodeType.EAN_13, BarcodeType.QR_CODE)
            .detectAndDecodeInArea(nv21(frame), Rect(320, 0, 640, 240), frame.width, frame.height, 0, false)

        assertEquals(listOf(BarcodeType.QR_CODE to qrText), texts(result))
    }

    @Test
    fun scansEan13FromRgba() {
        val bitmap = barcode(ean13, BarcodeFormat.EAN_13, 300, 120)
        val rgba = ByteArray(bitmap.width * bitmap.height * 4)
        for (i in 0 until bitmap.width * bitmap.height) {
            val c = bitmap.getPixel(i % bitmap.width, i / bitmap.width)
            rgba[4 * i] = Color.red(c).toByte()
            rgba[4 * i + 1] = Color.green(c).toByte()
            rgba[4 * i + 2] = Color.blue(c).toByte()
            rgba[4 * i + 3] = 255.toByte()
        }
        val result = scanner(BarcodeType.EAN_13).detectAndDecodeRgba(rgba, bitmap.width, bitmap.height, 0)

        assertEquals(listOf(BarcodeType.EAN_13 to ean13), texts(result))
    }

    @Test
    fun parsesSepaPayment() {
        val payload = "BCD\n002\n1\nSCT\nBFSWDE33BER\nWikimedia Foerdergesellschaft\nDE33100205000001194700\nEUR10.5\n\n\nDonation"
        val document = BarcodeDocumentParser().parseDocument(payload) as SEPADocument

        val fields = document.fields.associate { it.type to it.value }
        assertEquals("DE33100205000001194700", fields[SEPADocumentFieldType.ReceiverIBAN])
        assertEquals("EUR10.5", fields[SEPADocumentFieldType.Amount])
    }

    @Test
    fun parsesVCard() {
        val payload = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Example\nTEL;TYPE=CELL:+44 20 7946 0000\nEMAIL:ann@example.com\nEND:VCARD"
        val document = BarcodeDocumentParser().parseDocument(payload) as VCardDocument

        val fields = document.fields.associate { it.type to it.values }
        assertEquals(listOf("Ann Example"), fields[VCardDocumentFieldType.Name])
        assertEquals(listOf("+44 20 7946 0000"), fields[VCardDocumentFieldType.TelephoneNumber])
        assertEquals(listOf("ann@example.com"), fields[VCardDocumentFieldType.Email])
    }

    @Test
    fun composerForAPdfDocumentIsThePdfImageWriter() {
        val writer = PdfImageWriter(null, null, ContextHolder(app), null)
        val factory = P2ComposerFactory(ContextHolder(app), OcrComposer(), writer, EmptyRenderer())

        assertSame(writer, factory.composerForDocument(Document().apply { name = "scan.pdf" }))
    }

    @Test
    fun writesTwoImagesToAPdf() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val writer = PdfImageWriter(DocumentStoreStrategy(app, prefs), StorageSettings(), ContextHolder(app), FileIOProcessor())
        val pdf = PdfDocument()
        for ((i, color) in listOf(Color.RED, Color.BLUE).withIndex()) {
            val file = File(app.cacheDir, "page$i.jpg").apply { writeBytes(jpeg(page(color))) }
            writer.writeImage(android.graphics.RectF(0f, 0f, 595f, 842f), pdf, file, false)
        }
        val bytes = ByteArrayOutputStream().also { pdf.write(it) }.toByteArray()

        assertEquals(2, PdfReadBack.pageCount(bytes))
    }

    @Test
    fun writesTwoImagesToATiffFile() {
        val target = File(app.cacheDir, "pages.tiff")
        val params = TIFFWriterParameters(0, 200, TIFFWriterCompressionOptions.COMPRESSION_NONE, arrayListOf())
        assertTrue(NativeTIFFWriter().writeTIFFFromImages(arrayOf(page(Color.RED), page(Color.BLUE)), target, params))

        ImageIO.createImageInputStream(target).use { input ->
            val reader = ImageIO.getImageReaders(input).next()
            reader.input = input
            assertEquals(2, reader.getNumImages(true))
            assertEquals(120, reader.getWidth(1))
            assertEquals(160, reader.getHeight(1))
        }
    }

    @Test
    fun writesTwoJpegFilesToATiffBuffer() {
        val files = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(app.cacheDir, "tiff$i.jpg").apply { writeBytes(jpeg(page(color))) }
        }
        val params = TIFFWriterParameters(0, 300, TIFFWriterCompressionOptions.COMPRESSION_LZW, arrayListOf())
        val bytes = NativeTIFFWriter().writeTIFFFromFiles(files, params)

        ImageIO.createImageInputStream(ByteArrayInputStream(bytes)).use { input ->
            val reader = ImageIO.getImageReaders(input).next()
            reader.input = input
            assertEquals(2, reader.getNumImages(true))
        }
    }

    private fun imageProcessor() =
        ImageProcessor(ImageProcessor.Type.BASE, BlobStorage(app, PreferenceManager.getDefaultSharedPreferences(app)).let {
            AssetBlobWriter(it, app.assets, AssetBlobReader(it, PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app)), app.assets))
        })

    @Test
    fun filtersAndResizesABitmap() {
        val out = imageProcessor().processBitmap(page(Color.RED), listOf(FilterOperation(ImageFilterType.GRAYSCALE), ResizeOperation(80)))

        assertEquals(60, out.width)
        assertEquals(80, out.height)
        val c = out.getPixel(30, 40)
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c))
    }

    @Test
    fun rotatesAJpeg() {
        val out = imageProcessor().processJpeg(jpeg(page(Color.RED)), RotateOperation(90))

        assertEquals(160, out.width)
        assertEquals(120, out.height)
    }

    @Test
    fun binarizesAnNv21Frame() {
        val frame = page(Color.DKGRAY)
        val out = imageProcessor().processNv21(nv21(frame), frame.width, frame.height, FilterOperation(ImageFilterType.OTSU_BINARIZATION))

        assertEquals(Color.BLACK, out.getPixel(60, 80) or 0xFF000000.toInt())
        assertEquals(Color.WHITE, out.getPixel(5, 5) or 0xFF000000.toInt())
    }

    @Test
    fun blurEstimateRisesForAFlatImage() {
        val sharp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).also {
            for (y in 0 until 64) for (x in 0 until 64) it.setPixel(x, y, if ((x / 2 + y / 2) % 2 == 0) Color.BLACK else Color.WHITE)
        }
        val flat = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).also { it.eraseColor(Color.GRAY) }
        val estimator = DefaultBlurEstimator()

        assertTrue(estimator.estimateInBitmap(flat, 0) > estimator.estimateInBitmap(sharp, 0))
    }

    @Test
    fun blurEstimateOfAnNv21Frame() {
        val frame = page(Color.BLACK)
        val blur = DefaultBlurEstimator().estimate(nv21(frame), frame.width, frame.height, 90)

        assertTrue(blur in 0f..1f)
    }

    @Test
    fun parsesAPassportMrz() {
        // The ICAO 9303 specimen passport.
        val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
        val result = MRZRecognizer().parseMRZString(mrz)

        assertTrue(result.recognitionSuccessful)
        assertEquals(MRZGenericDocument.MRZDocumentType.Passport, result.documentType)
        assertEquals("L898902C3", result.document!!.fields["DocumentNumber"])
        assertEquals("740812", result.document!!.fields["BirthDate"])
    }

    @Test
    fun polygonEditingViewKeepsThePolygonItIsGiven() {
        GalleroSDKInitializer().initialize(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = EditPolygonImageView(activity, null)
        view.setImageBitmap(page(Color.RED))
        activity.setContentView(view, ViewGroup.LayoutParams(240, 320))
        val polygon = listOf(PointF(0.1f, 0.2f), PointF(0.9f, 0.1f), PointF(0.8f, 0.9f), PointF(0.2f, 0.8f))
        view.setPolygon(polygon)
        ShadowLooper.idleMainLooper()

        val got = view.getPolygon()
        assertEquals(4, got.size)
        for (i in polygon.indices) {
            assertEquals(polygon[i].x, got[i].x, 0.01f)
            assertEquals(polygon[i].y, got[i].y, 0.01f)
        }
    }

    @Test
    fun aMagnifierTakenOffTheScreenLeavesTheImageItMagnifiesShown() {
        GalleroSDKInitializer().initialize(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = page(Color.RED)
        val view = EditPolygonImageView(activity, null).apply { setImageBitmap(image) }
        val magnifier = MagnifierView(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(view); addView(magnifier) })
        magnifier.setupMagnifier(view)

        (magnifier.parent as ViewGroup).removeView(magnifier)
        assertFalse(image.isRecycled)
    }
}

/**
 * Reads a PDF back the way a reader does: from startxref to the cross-reference table, from the
 * trailer's /Root to the catalog, from its /Pages to the page tree's /Count.
 */
private object PdfReadBack {
    fun pageCount(pdf: ByteArray): Int {
        val text = String(pdf, Charsets.ISO_8859_1)
        val xref = Regex("startxref\\s+(\\d+)").findAll(text).last().groupValues[1].toInt()
        val table = text.substring(xref)
        val first = Regex("xref\\s+(\\d+)\\s+(\\d+)\\s+").find(table)!!
        val offsets = first.groupValues[2].toInt().let { n ->
            (0 until n).map { table.substring(first.range.last + 1 + 20 * it, first.range.last + 11 + 20 * it).toInt() }
        }
        fun obj(ref: String): String {
            val start = offsets[ref.toInt()]
            return text.substring(start, text.indexOf("endobj", start))
        }
        val root = Regex("/Root (\\d+) 0 R").find(table)!!.groupValues[1]
        val pages = Regex("/Pages (\\d+) 0 R").find(obj(root))!!.groupValues[1]
        return Regex("/Count (\\d+)").find(obj(pages))!!.groupValues[1].toInt()
    }
}
