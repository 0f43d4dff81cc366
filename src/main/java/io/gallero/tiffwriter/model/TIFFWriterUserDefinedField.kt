package io.gallero.tiffwriter.model

/**
 * Only the value field matching fieldType is meant to be set; the other two can stay null.
 */
data class TIFFWriterUserDefinedField(
        /** Name of the user defined field (tag). (mandatory) */
        val fieldName: String,

        /** Unique number of the user defined field (tag). (mandatory) */
        val fieldTag: Int,

        /** Type of the user defined field (tag). (mandatory) */
        val fieldType: TIFFWriterUserDefinedFieldType,

        /** Value in case of NumericInteger fieldType. (optional) */
        val intValue: Int?,

        /** Value in case of NumericDouble fieldType. (optional) */
        val doubleValue: Double?,

        /** Value in case of String fieldType. (optional) */
        val stringValue: String?
)
