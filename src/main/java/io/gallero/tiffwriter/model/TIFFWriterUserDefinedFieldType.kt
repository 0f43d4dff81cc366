/*
 * Maps the kind of value a user-defined field holds to an integer code, and getByCode maps the
 * code back.
 */
package io.gallero.tiffwriter.model

enum class TIFFWriterUserDefinedFieldType(val id: Int) {
    /** Integer */
    NumericInteger(0),

    /** Double */
    NumericDouble(1),

    /** String */
    String(2);

    companion object {
        @JvmStatic
        fun getByCode(code: Int): TIFFWriterUserDefinedFieldType {
            for (item in values()) {
                if (item.id == code) {
                    return item
                }
            }
            // An unknown code, such as 5, falls back to NumericInteger instead of throwing.
            return NumericInteger
        }
    }
}
