/*
 * Callback that reports a retailer-loading failure by posting the throwable as an error event on
 * retailersLoading.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import errors.postErrorEvent

internal class RetailersErrorReference(private val receiver: AddReviewViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        postErrorEvent(p1, receiver.retailersLoading)
    }
}
