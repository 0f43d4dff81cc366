package license

import io.gallero.sap.Status

object LicenseStatusLookup {
    /**
     * The Status with this native code, or null when there is none.
     */
    @JvmStatic
    fun lookup(code: Int): Status? = Status.code2Type[code]
}
