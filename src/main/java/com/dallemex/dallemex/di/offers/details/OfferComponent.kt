package com.dallemex.dallemex.di.offers.details

import analytics.AnalyticsManager
import app.di2.CarouselItemsUseCase
import app.di2.CarouselItemsUseCaseProvider
import app.media3.MediaViewModel
import com.dallemex.core.utils.images.IntentImageProvider
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import helper.FragmentHelper
import javax.inject.Provider

/**
 * The offer details' part of the graph: its media view model, analytics, the main navigator and
 * the image provider.
 */
class OfferComponent(private val main: MainComponent) {
    fun inject(fragment: OfferFragment) {
        fragment.viewModelFactory = main.viewModelFactory(
            MediaViewModel::class.java to Provider { MediaViewModel(CarouselItemsUseCaseProvider.instance.get() as CarouselItemsUseCase) }
        )
        fragment.analyticsManager = main.component.cacheProvider.get() as AnalyticsManager
        fragment.mainNavigator = main.navigatorProvider.get()
        fragment.fragmentHelper = FragmentHelper(fragment)
        fragment.intentImageProvider = main.component.tokenProvider.get() as IntentImageProvider
    }
}
