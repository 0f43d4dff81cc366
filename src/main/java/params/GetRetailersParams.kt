package params

/**
 * The input of use cases that need no parameters.
 */
object GetRetailersParams
