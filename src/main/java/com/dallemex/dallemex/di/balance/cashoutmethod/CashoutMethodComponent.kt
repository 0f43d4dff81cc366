package com.dallemex.dallemex.di.balance.cashoutmethod

import analytics.AnalyticsManager
import com.dallemex.dallemex.di.balance.balanceViewModelProvider
import com.dallemex.dallemex.di.balance.bottomMenuNavProvider
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.balance.BalanceViewModel
import com.dallemex.dallemex.presentation.balance.cashoutmethod.CashoutMethodFragment

/**
 * The cash-out method screen's part of the graph: the balance graph's BalanceViewModel, the main
 * navigator, the analytics manager and the bottom menu's navigation.
 */
class CashoutMethodComponent(private val main: MainComponent) {
    fun inject(fragment: CashoutMethodFragment) {
        fragment.viewModelFactory = main.viewModelFactory(BalanceViewModel::class.java to balanceViewModelProvider(main.component))
        fragment.mainNavigator = main.navigatorProvider.get()
        fragment.analyticsManager = main.component.cacheProvider.get() as AnalyticsManager
        fragment.navigator = bottomMenuNavProvider(fragment)
    }
}
