package com.dallemex.dallemex.di.offers.details

/**
 * The application hands the offer details screen its component.
 */
interface OfferComponentProvider {
    fun provideOfferComponent(): OfferComponent
}
