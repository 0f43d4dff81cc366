package com.dallemex.dallemex.di.balance

import analytics.AnalyticsManager
import androidx.fragment.app.Fragment
import app.callbacks3.BottomMenuNavProvider
import app.database.schema.RepositoryFactory
import app.di2.DependencyFactory
import app.di2.GetUserCardsUseCase
import app.di3.AppComponent
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.balance.BalanceFragment
import com.dallemex.dallemex.presentation.balance.BalanceViewModel
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.data.repositories.UserRepository
import javax.inject.Provider

/**
 * The balance tab's part of the graph: BalanceViewModel (request payment and the user summary on
 * the user repository), the analytics manager and the bottom menu's navigation.
 */
class BalanceComponent(private val main: MainComponent) {
    fun inject(fragment: BalanceFragment) {
        fragment.viewModelFactory = main.viewModelFactory(BalanceViewModel::class.java to balanceViewModelProvider(main.component))
        fragment.analyticsManager = main.component.cacheProvider.get() as AnalyticsManager
        fragment.bottomMenuController = bottomMenuNavProvider(fragment)
    }
}

/** BalanceViewModel, shared by the destinations of the balance graph. */
internal fun balanceViewModelProvider(component: AppComponent) = Provider {
    RepositoryFactory(
        DependencyFactory(component.navigatorProvider, 8),
        Provider { GetUserCardsUseCase(component.navigatorProvider.get() as UserRepository) },
        1
    ).get() as BalanceViewModel
}

/** The navigation of the bottom menu whose nested host holds the given screen. */
internal fun bottomMenuNavProvider(fragment: Fragment) =
    BottomMenuNavProvider(fragment.requireParentFragment().requireParentFragment() as BottomMenuFragment)
