/*
 * Passes a Throwable, together with viewModel.submitResult, to postErrorEvent; nothing else
 * happens here.
 */
package com.dallemex.dallemex.presentation.claim

import errors.postErrorEvent

internal class OffersErrorHandler(private val viewModel: ClaimViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        val throwable = p1
        postErrorEvent(throwable, viewModel.submitResult)
    }
}
