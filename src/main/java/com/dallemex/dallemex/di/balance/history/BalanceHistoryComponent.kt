package com.dallemex.dallemex.di.balance.history

import analytics.AnalyticsManager
import app.di2.RefreshUserUseCase
import app.forms.ServiceFactory
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryFragment
import com.dallemex.dallemex.presentation.balance.history.BalanceHistoryViewModel
import com.dallemex.data.repositories.UserRepository
import javax.inject.Provider

/**
 * The balance history screen's part of the graph: its view model (the balance history on the user
 * repository), the main navigator and the analytics manager.
 */
class BalanceHistoryComponent(private val main: MainComponent) {
    fun inject(fragment: BalanceHistoryFragment) {
        val component = main.component
        fragment.viewModelFactory = main.viewModelFactory(
            BalanceHistoryViewModel::class.java to Provider {
                ServiceFactory(Provider { RefreshUserUseCase(component.navigatorProvider.get() as UserRepository) }, 2).get()
                    as BalanceHistoryViewModel
            }
        )
        fragment.mainNavigator = main.navigatorProvider.get()
        fragment.analyticsManager = component.cacheProvider.get() as AnalyticsManager
    }
}
