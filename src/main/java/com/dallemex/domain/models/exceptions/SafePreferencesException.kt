/*
 * Marker Throwable without message or cause, identified by type alone.
 */
package com.dallemex.domain.models.exceptions

class SafePreferencesException : Throwable()
