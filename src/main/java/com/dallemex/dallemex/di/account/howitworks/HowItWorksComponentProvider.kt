package com.dallemex.dallemex.di.account.howitworks

import analytics.AnalyticsManager
import androidx.navigation.fragment.NavHostFragment
import app.di2.GetContentUseCase
import app.ui.adapters.HowItWorksNavigator
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksFragment
import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksViewModel
import repositories.ContentRepository
import javax.inject.Provider

interface HowItWorksComponentProvider {
    fun provideHowItWorksComponent(): HowItWorksComponent
}

/** How it works: its view model on the content repository, analytics and the page navigator. */
class HowItWorksComponent(private val main: MainComponent) {

    fun inject(screen: HowItWorksFragment) {
        val component = main.component
        screen.viewModelFactory = main.viewModelFactory(
            HowItWorksViewModel::class.java to Provider {
                HowItWorksViewModel(GetContentUseCase(component.paymentProvider.get() as ContentRepository))
            }
        )
        screen.analyticsManager = component.cacheProvider.get() as AnalyticsManager
        screen.navigator = HowItWorksNavigator(NavHostFragment.findNavController(screen))
    }
}
