package com.dallemex.dallemex.di.offers.reviews

import app.di2.CarouselItemsUseCaseProvider
import app.di2.DependencyFactory
import app.presentation.ReviewMediaViewModel
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.offers.reviews.OfferReviewFragment
import javax.inject.Provider

interface OfferReviewComponentProvider {
    fun provideOfferReviewComponent(): OfferReviewComponent
}

/** The offer review screen's part of the graph: its media view model and the navigator. */
class OfferReviewComponent(private val main: MainComponent) {
    fun inject(fragment: OfferReviewFragment) {
        fragment.viewModelFactory = main.viewModelFactory(
            ReviewMediaViewModel::class.java to Provider {
                DependencyFactory(CarouselItemsUseCaseProvider.instance, 23).get() as ReviewMediaViewModel
            }
        )
        fragment.navigator = main.navigatorProvider.get()
    }
}
