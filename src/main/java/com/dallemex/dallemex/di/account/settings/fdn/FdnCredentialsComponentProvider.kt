package com.dallemex.dallemex.di.account.settings.fdn

import app.di2.DependencyFactory
import app.di2.GetIntPreferenceUseCase
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.data.repositories.ReviewsRepository
import com.dallemex.domain.models.usecases.GetFdnScriptSequence
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import fdn.FdnCredentialsViewModel
import app.session.RepositoryFactory
import javax.inject.Provider

interface FdnCredentialsComponentProvider {
    fun getFdnCredentialsComponent(): FdnCredentialsComponent
}

/** The FDN credentials screen's part of the graph. */
class FdnCredentialsComponent(private val main: MainComponent) {
    fun inject(fragment: FdnCredentialsFragment) {
        val component = main.component
        val safePreferences = component.clientFactoryProvider
        val reviews = component.helperProvider
        fragment.viewModelFactory = main.viewModelFactory(
            FdnCredentialsViewModel::class.java to RepositoryFactory(
                DependencyFactory(safePreferences, 13),
                Provider { GetIntPreferenceUseCase(safePreferences.get() as SafeSharedPreferences) },
                DependencyFactory(safePreferences, 6),
                Provider { GetSupportedRetailers(reviews.get() as ReviewsRepository) },
                Provider { GetFdnScriptSequence(component.converterProvider.get() as FdnRepository) },
                safePreferences,
                DependencyFactory(reviews, 11),
                2
            ) as Provider<FdnCredentialsViewModel>
        )
        fragment.mainNavigator = main.navigatorProvider.get()
        fragment.webViewScriptRunner = WebViewScriptRunner(fragment.requireActivity())
    }
}
