package io.gallero.tiffwriter.model

enum class TIFFWriterCompressionOptions(val id: Int) {

    /* Dump mode */
    COMPRESSION_NONE(1),

    /* CCITT modified Huffman RLE */
    COMPRESSION_CCITTRLE(2),

    /* CCITT Group 3 fax encoding */
    COMPRESSION_CCITTFAX3(3),
    /**
     * Shares id 3 with COMPRESSION_CCITTFAX3, so getByCode never returns it; likewise
     * COMPRESSION_CCITT_T6.
     */
    COMPRESSION_CCITT_T4(3),

    /* CCITT Group 4 fax encoding */
    COMPRESSION_CCITTFAX4(4),
    COMPRESSION_CCITT_T6(4),

    /* Lempel-Ziv  & Welch */
    COMPRESSION_LZW(5),

    /* CCITT Modified Huffman RLE compression with word alignment */
    COMPRESSION_CCITTRLEW(32771),

    /* Macintosh PackBits compression */
    COMPRESSION_PACKBITS(32773),

    /* Deflate compression */
    COMPRESSION_DEFLATE(32946),

    /* Adobe deflate compression */
    COMPRESSION_ADOBE_DEFLATE(8);

    companion object {
        @JvmStatic
        fun getByCode(code: Int): TIFFWriterCompressionOptions {
            // First match in declaration order wins; unknown codes fall back to COMPRESSION_NONE
            // instead of failing.
            for (item in values()) {
                if (item.id == code) {
                    return item
                }
            }
            return COMPRESSION_NONE
        }
    }
}
