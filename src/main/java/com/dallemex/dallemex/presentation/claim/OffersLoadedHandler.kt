/*
 * Turns each offer in the response into a ClaimSummary built with 1 and a new empty list, posts
 * them all as a Success on submitResult, then sets retailers from the same response.
 */
package com.dallemex.dallemex.presentation.claim

import deals.ClaimSummary
import com.dallemex.domain.models.api.responses.OffersResponseWrapper
import app.core.results.Success

internal class OffersLoadedHandler(private val viewModel: ClaimViewModel) : Function1<OffersResponseWrapper, Unit> {
    override fun invoke(p1: OffersResponseWrapper) {
        val offersWrapper = p1

        val offers = offersWrapper.offers
        val claims = mutableListOf<ClaimSummary>()

        for (offer in offers) {
            claims.add(ClaimSummary(offer, 1, mutableListOf()))
        }

        viewModel.submitResult.value = Success(claims)
        viewModel.retailers.value = offersWrapper.retailers
    }
}
