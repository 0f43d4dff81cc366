package params

/**
 * The input of use cases that need none.
 */
object UseCaseParams
