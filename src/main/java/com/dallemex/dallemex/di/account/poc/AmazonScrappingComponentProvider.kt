package com.dallemex.dallemex.di.account.poc

import app.di2.GetIntPreferenceUseCase
import app.di2.SetIntPreferenceUseCase
import app.domain.models.Preferences
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.di.offers.reviews.newWebDriver
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import javax.inject.Provider

interface AmazonScrappingComponentProvider {
    fun provideAmazonScrappingComponent(): AmazonScrappingComponent
}

/** The Amazon order scraping screen's part of the graph. */
class AmazonScrappingComponent(private val main: MainComponent) {
    fun inject(fragment: AmazonScrappingFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        fragment.viewModelFactory = main.viewModelFactory(
            AmazonScrappingViewModel::class.java to Provider {
                AmazonScrappingViewModel(
                    newWebDriver(main),
                    SetIntPreferenceUseCase(safePreferences),
                    GetIntPreferenceUseCase(safePreferences),
                    component.contextHolder.get() as Preferences
                )
            }
        )
        fragment.webViewScriptRunner = WebViewScriptRunner(fragment.requireActivity())
    }
}
