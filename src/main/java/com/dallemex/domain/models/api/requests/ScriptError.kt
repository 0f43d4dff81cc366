/*
 * Describes a script failure by its numeric code, message and error type.
 */
package com.dallemex.domain.models.api.requests

data class ScriptError(val errorCode: Int, val message: String, val errorType: String)
