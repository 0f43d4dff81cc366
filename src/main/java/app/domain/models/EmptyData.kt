package app.domain.models

/**
 * The answer of calls whose reply carries no data.
 */
class EmptyData
