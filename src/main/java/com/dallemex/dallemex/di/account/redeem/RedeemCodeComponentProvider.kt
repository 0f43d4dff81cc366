package com.dallemex.dallemex.di.account.redeem

import analytics.AnalyticsManager
import app.callbacks3.BottomMenuViewModel
import app.database.schema.RepositoryFactory
import app.di2.DependencyFactory
import app.forms.ServiceFactory
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.redeem.RedeemCodeFragment
import com.dallemex.dallemex.presentation.account.redeem.RedeemCodeViewModel
import javax.inject.Provider

interface RedeemCodeComponentProvider {
    fun provideRedeemCodeComponent(): RedeemCodeComponent
}

/**
 * Redeem a code: RedeemCodeViewModel (RepositoryFactory kind 16 on RedeemCodeUseCase) and the
 * bottom menu's view model (ServiceFactory kind 21), which the screen shares through the graph.
 */
class RedeemCodeComponent(private val main: MainComponent) {

    fun inject(screen: RedeemCodeFragment) {
        val component = main.component
        val redeemCodeViewModelProvider = RepositoryFactory(DependencyFactory(component.formatterProvider, 5), component.cacheProvider, 16)
        val bottomMenuViewModelProvider = ServiceFactory(component.contextHolder, 21)
        screen.viewModelFactory = main.viewModelFactory(
            RedeemCodeViewModel::class.java to Provider { redeemCodeViewModelProvider.get() as RedeemCodeViewModel },
            BottomMenuViewModel::class.java to Provider { bottomMenuViewModelProvider.get() as BottomMenuViewModel }
        )
        screen.analyticsManager = component.cacheProvider.get() as AnalyticsManager
    }
}
