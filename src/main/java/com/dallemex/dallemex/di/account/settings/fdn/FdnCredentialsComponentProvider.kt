package com.dallemex.dallemex.di.account.settings.fdn

import app.di2.GetIntPreferenceUseCase
import app.di2.SaveReviewUseCase
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.GetFdnScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import com.dallemex.domain.models.usecases.RemoveRetailerCredentials
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import fdn.FdnCredentialsViewModel
import javax.inject.Provider

interface FdnCredentialsComponentProvider {
    fun getFdnCredentialsComponent(): FdnCredentialsComponent
}

/** The FDN credentials screen's part of the graph. */
class FdnCredentialsComponent(private val main: MainComponent) {
    fun inject(fragment: FdnCredentialsFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        val reviews = component.helperProvider.get() as ReviewsRepository
        fragment.viewModelFactory = main.viewModelFactory(
            FdnCredentialsViewModel::class.java to Provider {
                FdnCredentialsViewModel(
                    SaveRetailerCredentials(safePreferences),
                    GetIntPreferenceUseCase(safePreferences),
                    RemoveRetailerCredentials(safePreferences),
                    GetSupportedRetailers(reviews),
                    GetFdnScriptSequence(component.converterProvider.get() as FdnRepository),
                    safePreferences,
                    SaveReviewUseCase(reviews)
                )
            }
        )
        fragment.navigator = main.navigatorProvider.get()
        fragment.webViewScriptRunner = WebViewScriptRunner(fragment.requireActivity())
    }
}
