/*
 * On a successful save, logs the same analytics event with success true, then posts the response
 * wrapped in Success to loadingState.
 */
package com.dallemex.dallemex.presentation.balance.bacs

import app.callbacks2.BacsViewModel
import com.dallemex.data.api.models.base.BaseApiModel
import app.core.results.Success

@Suppress("FunctionName")
fun BacsViewModel.onSaveBacsSuccess(it: BaseApiModel) {
    analyticsManager.trackEvent("changemydetails_payment_success", mapOf("success" to true))
    loadingState.postValue(Success(it))
}
