package com.dallemex.dallemex.presentation.offers.reviews

/**
 * Error callback that pairs with RetailersReceivedReference for the retailer list load.
 */
internal class RetailersErrorReference(private val receiver: AddReviewViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // errors while loading the retailers are ignored
    }
}
