package com.dallemex.dallemex.presentation

import account.Session
import android.app.Application
import androidx.fragment.app.Fragment
import app.di3.AppComponent
import app.di3.AppState
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.di.offers.OffersComponent
import com.dallemex.dallemex.di.offers.OffersComponentProvider
import com.dallemex.dallemex.di.offers.OffersFragmentComponent
import com.dallemex.dallemex.di.offers.details.OfferComponent
import com.dallemex.dallemex.di.offers.details.OfferComponentProvider
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.dallemex.presentation.main.MainActivity

/**
 * The program's application: builds the graph once and hands each screen its component.
 */
class DalleMexApplication : Application(),
    OffersComponentProvider,
    OfferComponentProvider,
    MainComponentProvider {

    override val component: AppComponent by lazy { AppComponent(this).also { AppState.appComponent = it } }

    private var main: MainComponent? = null

    override val mainComponent: MainComponent
        get() = provideMainComponent()

    override fun onCreate() {
        super.onCreate()
        component
    }

    override fun provideMainComponent(activity: MainActivity): MainComponent =
        MainComponent(component, activity).also {
            main = it
            AppState.session = Session(component, it)
        }

    override fun provideMainComponent(): MainComponent = main ?: throw IllegalStateException("no main activity")

    override fun releaseMainComponent() {
        main = null
        AppState.session = null
    }

    // Screen components, one a line.
    override fun provideOffersComponent(fragment: OffersFragment) = OffersComponent(mainComponent, fragment)
    override fun createFragmentComponent(fragment: Fragment) = OffersFragmentComponent(mainComponent, fragment)
    override fun provideOfferComponent() = OfferComponent(mainComponent)
}
