package com.dallemex.dallemex.di.account.settings.reviews

import app.di2.SetIntPreferenceUseCase
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsFragment
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import javax.inject.Provider

interface ReviewsSettingsComponentProvider {
    fun provideReviewsSettingsComponent(): ReviewsSettingsComponent
}

/** The review-retailer settings screen's part of the graph. */
class ReviewsSettingsComponent(private val main: MainComponent) {
    fun inject(fragment: ReviewsSettingsFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        fragment.viewModelFactory = main.viewModelFactory(
            ReviewsSettingsViewModel::class.java to Provider {
                ReviewsSettingsViewModel(
                    SetIntPreferenceUseCase(safePreferences),
                    safePreferences,
                    GetSupportedRetailers(component.helperProvider.get() as ReviewsRepository)
                )
            }
        )
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
