package io.gallero.barcodescanner

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * JNI-based synchronous helper for parsing formatted barcode document strings.
 */
class BarcodeDocumentParser() {
    /**
     * JNI implementation of the "parse document" feature.
     */
    private external fun parseToJson(input: String): String

    /**
     * Parses the given [input] string (typically a barcode result text) and
     * returns a strongly typed [BarCodeFormattedResult] if the document format is
     * supported, or `null` if no supported format was found.
     *
     * The JNI layer returns a JSON string that is then decoded into
     * the matching document class from [io.gallero.barcodescanner.model].
     */
    fun parseDocument(input: String): BarCodeFormattedResult? =
        InternalDocumentJsonDecoder.barcodeDocumentFromJson(parseToJson(input))

}
