/*
 * Holds one scanned code and a mutable scan count starting at 1, and both fields take part in
 * equality and hashing.
 */
package app.domain.models

class BarcodeScanModel(
    val code: String
) {
    var numberOfScans = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeScanModel) return false

        if (code != other.code) return false
        // Two models with the same code but different counts are unequal.
        if (numberOfScans != other.numberOfScans) return false

        return true
    }

    /**
     * For code "A" with count 2 the result is 31 * "A".hashCode() + 2, so the hash changes
     * whenever numberOfScans does.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + numberOfScans
        return result
    }

    override fun toString(): String {
        return "BarcodeScanModel(code=$code, numberOfScans=$numberOfScans)"
    }
}
