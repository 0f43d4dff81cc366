/*
 * Marker Throwable with no message or cause; only its type matters.
 */
package com.dallemex.domain.models.exceptions

class HashingException : Throwable()
