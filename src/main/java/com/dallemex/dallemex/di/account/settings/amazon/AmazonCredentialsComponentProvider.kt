package com.dallemex.dallemex.di.account.settings.amazon

import app.di2.GetIntPreferenceUseCase
import app.di2.SaveReviewUseCase
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.di.offers.reviews.newWebDriver
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import javax.inject.Provider

interface AmazonCredentialsComponentProvider {
    fun provideAmazonCredentialsComponent(): AmazonCredentialsComponent
}

/** The Amazon credentials screen's part of the graph. */
class AmazonCredentialsComponent(private val main: MainComponent) {
    fun inject(fragment: AmazonCredentialsFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        fragment.viewModelFactory = main.viewModelFactory(
            AmazonCredentialsViewModel::class.java to Provider {
                AmazonCredentialsViewModel(
                    SaveRetailerCredentials(safePreferences),
                    GetIntPreferenceUseCase(safePreferences),
                    RemoveRetailerCredentials(safePreferences),
                    newWebDriver(main),
                    SaveReviewUseCase(component.helperProvider.get() as ReviewsRepository),
                    safePreferences
                )
            }
        )
        fragment.webViewScriptRunner = WebViewScriptRunner(fragment.requireActivity())
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
