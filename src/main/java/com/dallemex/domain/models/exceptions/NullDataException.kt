/*
 * Marker Throwable with no message or cause; callers match on type.
 */
package com.dallemex.domain.models.exceptions

class NullDataException : Throwable()
