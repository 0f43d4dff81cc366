package com.dallemex.dallemex.presentation.offers.fdn

import app.scripts.ScriptResult
import com.dallemex.domain.models.api.requests.SaveLogRequest

internal suspend fun FdnOrdersViewModel.saveFailedScriptLog(
    saveLogRequest: SaveLogRequest,
    scriptFailure: ScriptResult
) {
    // Observers are told of the failure only after the save attempt ends, whether it succeeded or
    // threw.
    try {
        saveLog.saveLog(saveLogRequest)

        // Notify observers of the failure
        mutableIsScraping.value = false
        mutableScriptFailure.value = scriptFailure
    } catch (saveLogThrowable: Throwable) {
        // Report the failure even if saving the log failed
        mutableIsScraping.value = false
        mutableScriptFailure.value = scriptFailure
    }
}
