/*
 * Bundles the encoding settings that NativeTIFFWriter forwards unchanged to its native write
 * calls.
 */
package io.gallero.tiffwriter.model

data class TIFFWriterParameters(
        val binarizeFilter: Int,
        val dpi: Int,
        val compression: TIFFWriterCompressionOptions,
        val userDefinedFields: ArrayList<TIFFWriterUserDefinedField>
)
