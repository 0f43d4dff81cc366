package com.dallemex.dallemex.di.auth.login

import app.callbacks3.BottomMenuViewModel
import app.di2.DependencyFactory
import app.forms.ServiceFactory
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.auth.login.LoginFragment
import com.dallemex.dallemex.presentation.auth.login.LoginViewModel
import javax.inject.Provider

/**
 * The log-in screen's part of the graph: its view model (through LogInUseCase on the user
 * repository), the bottom menu's view model it shares, and the main navigator.
 */
class LoginComponent(private val main: MainComponent) {
    fun inject(fragment: LoginFragment) {
        val component = main.component
        fragment.viewModelFactory = main.viewModelFactory(
            LoginViewModel::class.java to Provider {
                DependencyFactory(DependencyFactory(component.navigatorProvider, 1), 27).get() as LoginViewModel
            },
            BottomMenuViewModel::class.java to Provider { ServiceFactory(component.contextHolder, 21).get() as BottomMenuViewModel }
        )
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
