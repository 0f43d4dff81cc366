package com.dallemex.dallemex.di.offers

import analytics.AnalyticsManager
import androidx.fragment.app.Fragment
import app.main.Navigator
import app.offers.OffersNavigator
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.offers.OffersFragment

/**
 * The offers list's part of the graph: its deal navigator, the main navigator and analytics.
 */
class OffersComponent(private val main: MainComponent, private val fragment: OffersFragment) {
    fun inject(screen: OffersFragment) {
        screen.dealsHelper = OffersNavigator(0, fragment)
        screen.mainNavigator = main.navigatorProvider.get()
        screen.analyticsManager = main.component.cacheProvider.get() as AnalyticsManager
    }
}

/**
 * What a screen that wires itself (the saved offers) reads from the graph.
 */
class OffersFragmentComponent(private val main: MainComponent, private val fragment: Fragment) {
    fun analyticsManager(): AnalyticsManager = main.component.cacheProvider.get() as AnalyticsManager

    fun mainNavigator(): Navigator = main.navigatorProvider.get()

    fun fragment(): Fragment = fragment
}
