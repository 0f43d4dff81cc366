package com.dallemex.dallemex.di.offers.fdn

import app.di2.GetIntPreferenceUseCase
import app.di2.GetLastFdnOrderUseCase
import app.di2.SaveFdnOrderUseCase
import app.di2.SaveReviewUseCase
import app.di2.SetIntPreferenceUseCase
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment
import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.GetFdnScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedFdns
import javax.inject.Provider

interface FDNOrdersComponentProvider {
    fun provideFDNOrdersComponent(): FDNOrdersComponent
}

/** The FDN order scraping screen's part of the graph. */
class FDNOrdersComponent(private val main: MainComponent) {
    fun inject(fragment: FDNOrdersFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider.get() as SafeSharedPreferences
        val fdn = component.converterProvider.get() as FdnRepository
        fragment.viewModelFactory = main.viewModelFactory(
            FdnOrdersViewModel::class.java to Provider {
                FdnOrdersViewModel(
                    SetIntPreferenceUseCase(safePreferences),
                    GetIntPreferenceUseCase(safePreferences),
                    GetSupportedFdns(fdn),
                    GetLastFdnOrderUseCase(fdn),
                    GetFdnScriptSequence(fdn),
                    safePreferences,
                    SaveFdnOrderUseCase(fdn),
                    SaveReviewUseCase(component.helperProvider.get() as ReviewsRepository)
                )
            }
        )
        fragment.webViewScriptRunner = WebViewScriptRunner(fragment.requireActivity())
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
