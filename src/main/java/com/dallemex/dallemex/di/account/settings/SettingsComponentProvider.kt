package com.dallemex.dallemex.di.account.settings

import accountmenu.AccountMenuNavigator
import analytics.AnalyticsManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.database.schema.RepositoryFactory
import app.di2.DependencyFactory
import app.settings.SettingsViewModel
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.account.settings.SettingsFragment
import javax.inject.Provider

interface SettingsComponentProvider {
    fun provideSettingsComponent(parent: Fragment): SettingsComponent
}

/**
 * Settings: SettingsViewModel (RepositoryFactory's last kind, on GetUserSettingsUseCase and the
 * preferences), the notification manager, analytics and a navigator on the parent's graph.
 */
class SettingsComponent(private val main: MainComponent, private val parent: Fragment) {

    fun inject(screen: SettingsFragment) {
        val component = main.component
        val settingsViewModelProvider = RepositoryFactory(DependencyFactory(component.navigatorProvider, 8), component.contextHolder, 18)
        screen.viewModelFactory = main.viewModelFactory(
            SettingsViewModel::class.java to Provider { settingsViewModelProvider.get() as SettingsViewModel }
        )
        screen.notificationManager = main.notificationManagerProvider.get()
        screen.analyticsManager = component.cacheProvider.get() as AnalyticsManager
        screen.settingsNavigator = AccountMenuNavigator(NavHostFragment.findNavController(parent))
    }
}
