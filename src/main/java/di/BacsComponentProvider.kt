package di

/**
 * The application hands the BACS screen its component.
 */
interface BacsComponentProvider {
    fun provideBacsComponent(): BacsComponent
}
