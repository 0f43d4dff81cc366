package com.dallemex.dallemex.presentation

import account.Session
import android.app.Application
import androidx.fragment.app.Fragment
import app.di3.AppComponent
import app.di3.AppState
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.di.account.contact.ContactComponent
import com.dallemex.dallemex.di.account.contact.ContactComponentProvider
import com.dallemex.dallemex.di.account.howitworks.HowItWorksComponent
import com.dallemex.dallemex.di.account.howitworks.HowItWorksComponentProvider
import com.dallemex.dallemex.di.account.menu.AccountMenuComponent
import com.dallemex.dallemex.di.account.menu.AccountMenuComponentProvider
import com.dallemex.dallemex.di.account.policies.PoliciesComponent
import com.dallemex.dallemex.di.account.policies.PoliciesComponentProvider
import com.dallemex.dallemex.di.account.policies.policydetails.PolicyDetailsComponent
import com.dallemex.dallemex.di.account.policies.policydetails.PolicyDetailsComponentProvider
import com.dallemex.dallemex.di.account.redeem.RedeemCodeComponent
import com.dallemex.dallemex.di.account.redeem.RedeemCodeComponentProvider
import com.dallemex.dallemex.di.account.settings.SettingsComponent
import com.dallemex.dallemex.di.account.settings.SettingsComponentProvider
import com.dallemex.dallemex.di.account.update.AccountUpdateComponentProvider
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.main.MainActivity

/**
 * The program's application: builds the graph once and hands each screen its component.
 */
class DalleMexApplication : Application(),
    AccountMenuComponentProvider,
    AccountUpdateComponentProvider,
    RedeemCodeComponentProvider,
    HowItWorksComponentProvider,
    PoliciesComponentProvider,
    PolicyDetailsComponentProvider,
    ContactComponentProvider,
    SettingsComponentProvider,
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
    override fun provideAccountMenuComponent(fragment: AccountMenuFragment) = AccountMenuComponent(mainComponent, fragment)
    override fun releaseAccountMenuComponent() = Unit
    override fun provideRedeemCodeComponent() = RedeemCodeComponent(mainComponent)
    override fun provideHowItWorksComponent() = HowItWorksComponent(mainComponent)
    override fun providePoliciesComponent() = PoliciesComponent(mainComponent)
    override fun providePolicyDetailsComponent() = PolicyDetailsComponent(mainComponent)
    override fun provideContactComponent() = ContactComponent(mainComponent)
    override fun provideSettingsComponent(parent: Fragment) = SettingsComponent(mainComponent, parent)
}
