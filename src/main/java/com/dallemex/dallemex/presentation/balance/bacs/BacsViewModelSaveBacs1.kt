/*
 * On a failed save, logs the analytics event with success false, then posts the error through
 * loadingState.
 */
package com.dallemex.dallemex.presentation.balance.bacs

import app.callbacks2.BacsViewModel
import errors.postErrorEvent

@Suppress("FunctionName")
fun BacsViewModel.onSaveBacsError(it: Throwable) {
    analyticsManager.trackEvent("changemydetails_payment_success", mapOf("success" to false))
    postErrorEvent(it, loadingState)
}
