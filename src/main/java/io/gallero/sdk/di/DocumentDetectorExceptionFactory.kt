/*
 * A function object that creates a new DocumentDetectorGradleDependencyException on each call,
 * typed as Throwable.
 */
package io.gallero.sdk.di

import io.gallero.sdk.exceptions.document.DocumentDetectorGradleDependencyException

internal object DocumentDetectorExceptionFactory : () -> Throwable {
    override fun invoke(): Throwable = DocumentDetectorGradleDependencyException()
}
