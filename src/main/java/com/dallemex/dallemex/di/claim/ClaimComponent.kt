package com.dallemex.dallemex.di.claim

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.di2.SetOffersFlagUseCase
import app.di3.AppComponent
import app.forms.ServiceFactory
import app.main.Navigator
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.claim.ClaimViewModel
import com.dallemex.dallemex.presentation.claim.DealsFragment
import com.dallemex.dallemex.presentation.claim.RemoveDealDialogFragment
import com.dallemex.dallemex.presentation.claim.ScannedDealDialogFragment
import com.dallemex.data.providers.DefaultOffersStore
import javax.inject.Provider

/**
 * The claim graph (nav_graph_claim): ClaimViewModel, built by the program's graph, and the shared
 * navigator and analytics. ClaimFragment builds it from the session and keeps it as the claim's
 * store owner (AppState.viewModelStoreOwner) while it is attached; the other claim screens get one
 * from the application.
 */
class ClaimComponent(private val main: MainComponent, private val appComponent: AppComponent) : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    val claimViewModelProvider: Provider<ClaimViewModel> = Provider {
        ServiceFactory(Provider<Any> { SetOffersFlagUseCase(appComponent.presenterProvider.get() as DefaultOffersStore) }, 22).get() as ClaimViewModel
    }

    private val factory: ViewModelProvider.Factory by lazy {
        main.viewModelFactory(ClaimViewModel::class.java to claimViewModelProvider)
    }

    fun getViewModelFactory(): ViewModelProvider.Factory = factory

    fun getAnalyticsManager(): AnalyticsManager = appComponent.cacheProvider.get() as AnalyticsManager

    fun getMainNavigator(): Navigator = main.navigatorProvider.get()

    fun inject(fragment: DealsFragment) {
        fragment.viewModelFactory = factory
        fragment.mainNavigator = getMainNavigator()
    }

    fun inject(fragment: RemoveDealDialogFragment) {
        fragment.viewModelFactory = factory
    }

    fun inject(fragment: ScannedDealDialogFragment) {
        fragment.viewModelFactory = factory
    }
}
