/*
 * Holds a nullable result and a nullable error, and nothing requires exactly one to be set.
 */
package app.domain.models

data class RepositoryResponseWrapper<T>(val data: T?, val exception: Throwable?)
