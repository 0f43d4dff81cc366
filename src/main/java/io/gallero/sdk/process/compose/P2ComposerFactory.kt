package io.gallero.sdk.process.compose

import app.pdf.ContextHolder
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.OcrStatus
import java.util.Locale
import ocr.OcrComposer
import app.pdf.Composer
import app.pdf.EmptyRenderer
import app.pdf.PdfImageWriter
import stub.DummyComposer

class P2ComposerFactory(private val deviceUtils: ContextHolder,
                        private val ocrComposer: OcrComposer,
                        private val simpleComposer: PdfImageWriter,
                        private val jpegComposer: EmptyRenderer) {

    /**
     * The size check picks between a fixed dummy and the injected JPEG composer.
     */
    private fun buildJpegOrDummyComposer(document: Document): Composer =
        if (document.size > 0) DummyComposer(8) else jpegComposer

    private fun buildSimpleOrDummyComposer(document: Document): Composer =
        if (document.size > 0) DummyComposer(8) else simpleComposer

    /**
     * PENDING_ON_CHARGER needs OCR only while the device is charging; other statuses never do.
     */
    private fun needsOcrComposer(status: OcrStatus) = when(status) {
        OcrStatus.PENDING, OcrStatus.PENDING_FORCED -> true
        OcrStatus.PENDING_ON_CHARGER -> deviceUtils.isOnCharger()
        else -> false
    }

    /**
     * @return JPEG composer for JPEG documents, ocr composer if OCR is needed (pending, forced or
     * pending on charger while the device is charging) or simple composer otherwise. A dummy
     * composer replaces the JPEG or simple composer when the document size is positive.
     */
    fun composerForDocument(document: Document): Composer =
        if (document.isJpeg)
            /**
             * The JPEG check comes first, so JPEG documents never get the OCR composer, whatever
             * their status.
             */
            buildJpegOrDummyComposer(document)
        else
        if (needsOcrComposer(document.ocrStatus))
            ocrComposer
        else
            buildSimpleOrDummyComposer(document)

    /**
     * Case-insensitive extension check; Locale.ROOT keeps lowercasing locale-independent, so
     * "PHOTO.JPG" and "a.Jpeg" both match.
     */
    private val Document.isJpeg
        get() = name.lowercase(Locale.ROOT).let {
            it.endsWith(".jpg") ||
            it.endsWith(".jpeg")
        }
}
