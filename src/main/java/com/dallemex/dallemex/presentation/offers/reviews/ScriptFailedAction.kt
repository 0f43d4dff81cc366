package com.dallemex.dallemex.presentation.offers.reviews

import com.dallemex.domain.models.api.requests.SaveLogRequest
import app.scripts.ScriptResult

internal class ScriptFailedAction(
    private val viewModel: AddReviewViewModel,
    private val request: SaveLogRequest,
    private val logEntry: ScriptResult
) {
    /**
     * Saves the failure log, then finishes the same way whether or not saving threw.
     */
    suspend fun run() {
        try {
            viewModel.saveLog.saveLog(request)
            finishFailure()
        } catch (e: Throwable) {
            finishFailure()
        }
    }

    private fun finishFailure() {
        // If retailers are still selected, submitting continues with submitReview. Otherwise the
        // failure is reported and scraping is marked as stopped.
        if (viewModel.hasSelectedRetailers()) {
            viewModel.submitReview()
        } else {
            viewModel.reviewSavedEventMutable.value = false
            viewModel.resultMessageMutable.value = false
            viewModel.submitError.value = logEntry
            viewModel.webDriver.setScrapInProgress(false)
        }
    }
}
