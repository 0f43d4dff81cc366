package com.dallemex.dallemex.di.account.menu

import accountmenu.AccountMenuNavigator
import accountmenu.ViewModelDependenciesProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.DependencyFactory
import app.di2.GetUserCardsUseCase
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.account.menu.AccountMenuViewModel
import com.dallemex.data.repositories.UserRepository
import dagger.internal.Factory
import javax.inject.Provider

interface AccountMenuComponentProvider {
    fun provideAccountMenuComponent(fragment: AccountMenuFragment): AccountMenuComponent

    fun releaseAccountMenuComponent()
}

/**
 * The account menu's part of the graph: its view model (through ViewModelDependenciesProvider
 * kind 0), the main navigator, the notification manager and a navigator on the bottom menu's
 * nested graph, where the menu lives.
 */
class AccountMenuComponent(private val main: MainComponent, private val fragment: AccountMenuFragment) {

    fun inject(screen: AccountMenuFragment) {
        val component = main.component
        val viewModelProvider = ViewModelDependenciesProvider(
            component.contextHolder,
            DependencyFactory(component.navigatorProvider, 2),
            component.cacheProvider,
            Factory { GetUserCardsUseCase(component.navigatorProvider.get() as UserRepository) },
            0
        )
        screen.viewModelFactory = main.viewModelFactory(
            AccountMenuViewModel::class.java to Provider { viewModelProvider.get() as AccountMenuViewModel }
        )
        screen.sessionManager = main.notificationManagerProvider.get()
        screen.accountNavigator = AccountMenuNavigator(NavHostFragment.findNavController(fragment))
        screen.mainNavigator = main.navigatorProvider.get()
    }
}
