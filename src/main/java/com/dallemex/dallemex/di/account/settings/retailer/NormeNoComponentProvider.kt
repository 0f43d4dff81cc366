package com.dallemex.dallemex.di.account.settings.retailer

import app.di2.GetIntPreferenceUseCase
import app.di2.SaveReviewUseCase
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.GetReviewScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import javax.inject.Provider

interface NormeNoComponentProvider {
    fun provideNormeNoComponent(): NormeNoComponent
}

/** The review retailer's credentials screen's part of the graph. */
class NormeNoComponent(private val main: MainComponent) {
    fun inject(fragment: NormeNoFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        val reviews = component.helperProvider.get() as ReviewsRepository
        fragment.viewModelFactory = main.viewModelFactory(
            NormeNoViewModel::class.java to Provider {
                NormeNoViewModel(
                    SaveRetailerCredentials(safePreferences),
                    GetIntPreferenceUseCase(safePreferences),
                    RemoveRetailerCredentials(safePreferences),
                    GetSupportedRetailers(reviews),
                    GetReviewScriptSequence(),
                    SaveReviewUseCase(reviews)
                )
            }
        )
        fragment.normeNoHelper = main.navigatorProvider.get()
        fragment.webViewScriptRunner = WebViewScriptRunner(fragment.requireActivity())
    }
}
