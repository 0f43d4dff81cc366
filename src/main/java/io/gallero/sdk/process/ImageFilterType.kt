/*
 * Image filters, each tied to an integer code and a lowercase name. A companion maps codes back to
 * constants and lists a fixed group of binarization filters. Codes come from FilterCodes and do
 * not follow declaration order: PURE_GRAYSCALE is declared fourth (ordinal 3) yet has code 21, so
 * code and ordinal must not be mixed.
 */
package io.gallero.sdk.process

import android.util.SparseArray

public enum class ImageFilterType(public val code: Int, public val filterName: String) {
    NONE(FilterCodes.NONE_CODE, "none"),
    COLOR_ENHANCED(FilterCodes.COLOR_ENHANCED_CODE, "color_enhanced"),
    GRAYSCALE(FilterCodes.GRAYSCALE_CODE, "grayscale"),
    PURE_GRAYSCALE(FilterCodes.PURE_GRAYSCALE_CODE, "pure_grayscale"),
    BINARIZED(FilterCodes.BINARIZED_CODE, "binarized"),
    COLOR_DOCUMENT(FilterCodes.COLOR_DOCUMENT_CODE, "color_document"),
    PURE_BINARIZED(FilterCodes.PURE_BINARIZED_CODE, "pure_binarized"),
    BACKGROUND_CLEAN(FilterCodes.BACKGROUND_CLEAN_CODE, "background_clean"),
    BLACK_AND_WHITE(FilterCodes.BLACK_AND_WHITE_CODE, "black_and_white"),
    OTSU_BINARIZATION(FilterCodes.OTSU_BINARIZATION_CODE, "otsu_binarization"),
    DEEP_BINARIZATION(FilterCodes.DEEP_BINARIZATION_CODE, "deep_binarization"),
    EDGE_HIGHLIGHT(FilterCodes.EDGE_HIGHLIGHT_CODE, "edge_highlight"),
    LOW_LIGHT_BINARIZATION(FilterCodes.LOW_LIGHT_BINARIZATION_CODE, "low_light_binarization"),
    LOW_LIGHT_BINARIZATION_2(FilterCodes.LOW_LIGHT_BINARIZATION_2_CODE, "low_light_binarization_2"),
    SENSITIVE_BINARIZATION(FilterCodes.SENSITIVE_BINARIZATION_CODE, "sensitive_binarization");

    @Suppress("ConstPropertyName")
    public object FilterCodes {
        public const val NONE_CODE: Int = 0
        public const val COLOR_ENHANCED_CODE: Int = 1
        public const val GRAYSCALE_CODE: Int = 2
        public const val BINARIZED_CODE: Int = 3
        public const val COLOR_DOCUMENT_CODE: Int = 4
        /**
         * Codes skip 5 to 10 and 12, so getByCode(5) throws IllegalStateException rather than
         * returning a filter.
         */
        public const val PURE_BINARIZED_CODE: Int = 11
        public const val BACKGROUND_CLEAN_CODE: Int = 13
        public const val BLACK_AND_WHITE_CODE: Int = 14
        public const val OTSU_BINARIZATION_CODE: Int = 15
        public const val DEEP_BINARIZATION_CODE: Int = 16
        public const val EDGE_HIGHLIGHT_CODE: Int = 17
        public const val LOW_LIGHT_BINARIZATION_CODE: Int = 18
        public const val LOW_LIGHT_BINARIZATION_2_CODE: Int = 19
        public const val SENSITIVE_BINARIZATION_CODE: Int = 20
        public const val PURE_GRAYSCALE_CODE: Int = 21
    }

    public companion object {
        private val typesByCode = SparseArray<ImageFilterType>()
        /**
         * Fills the table once from all constants; each code is unique, so no entry overwrites
         * another.
         */
        init {
            values().forEach { filter ->
                typesByCode.put(filter.code, filter)
            }
        }

        /**
         * JvmStatic lets Java callers call ImageFilterType.getByCode directly, without going
         * through Companion.
         */
        @JvmStatic
        public fun getByCode(code: Int): ImageFilterType =
            typesByCode.get(code) ?: error("No Optimization type for code: $code")

        /**
         * The getter builds a new list of these six filters on each access; SENSITIVE_BINARIZATION
         * and BLACK_AND_WHITE are not in it.
         */
        public val binarizationFilters: List<ImageFilterType>
            @JvmStatic get() = listOf(
                BINARIZED,
                DEEP_BINARIZATION,
                PURE_BINARIZED,
                LOW_LIGHT_BINARIZATION,
                LOW_LIGHT_BINARIZATION_2,
                OTSU_BINARIZATION
            )
    }
}
