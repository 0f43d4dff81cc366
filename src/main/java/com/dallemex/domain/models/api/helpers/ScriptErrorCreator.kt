/*
 * Builds the ScriptError reported when a script step's command url fails validation, pairing a
 * fixed code and type with a readable message.
 */
package com.dallemex.domain.models.api.helpers

import com.dallemex.domain.models.api.requests.ScriptError

object ScriptErrorCreator {

    /**
     * The message embeds all three arguments. For step 3 it reads "...on step 3, step url ...",
     * while the code stays 800 and the type stays "url_validation".
     */
    fun createValidationUrlScriptStepError(invalidUrl: String, stepOrdinal: Int, stepUrl: String): ScriptError {
        return ScriptError(
            VALIDATION_URL_ERROR_CODE,
            "Command url validation failed, url found $invalidUrl, on step $stepOrdinal, step url $stepUrl",
            VALIDATION_URL_ERROR_TYPE
        )
    }

    /**
     * Error code for custom error message
     */
    private const val VALIDATION_URL_ERROR_CODE = 800

    /**
     * Error type for custom error message
     */
    private const val VALIDATION_URL_ERROR_TYPE = "url_validation"

}
