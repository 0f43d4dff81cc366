package com.dallemex.dallemex.presentation

import account.Session
import android.app.Application
import app.di3.AppComponent
import app.di3.AppState
import com.dallemex.dallemex.di.auth.AuthBottomSheetComponentProvider
import com.dallemex.dallemex.di.auth.login.LoginComponentProvider
import com.dallemex.dallemex.di.auth.resetpassword.ResetPasswordBottomSheetComponent
import com.dallemex.dallemex.di.auth.resetpassword.ResetPasswordBottomSheetComponentProvider
import com.dallemex.dallemex.di.auth.signup.SignUpComponent
import com.dallemex.dallemex.di.auth.signup.SignUpComponentProvider
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.presentation.main.MainActivity
import components.ComponentHolder

/**
 * The program's application: builds the graph once and hands each screen its component.
 */
class DalleMexApplication : Application(),
    AuthBottomSheetComponentProvider,
    LoginComponentProvider,
    ResetPasswordBottomSheetComponentProvider,
    SignUpComponentProvider,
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
    override val componentHolder = ComponentHolder(this)
    override fun component() = ResetPasswordBottomSheetComponent(mainComponent)
    override fun provideSignUpComponent() = SignUpComponent(mainComponent)
}
