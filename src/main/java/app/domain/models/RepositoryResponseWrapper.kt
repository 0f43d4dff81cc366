package app.domain.models

/**
 * data is untyped, so callers must cast it to the type they expect.
 */
data class RepositoryResponseWrapper(val data: Any?, val exception: Throwable?)
