package com.dallemex.dallemex.di.auth.signup

import app.callbacks3.BottomMenuViewModel
import app.di2.DependencyFactory
import app.forms.ServiceFactory
import app.forms.SignUpViewModel
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.auth.signup.SignUpFragment
import javax.inject.Provider

/**
 * The sign-up screen's part of the graph: its view model (through SignUpUseCase on the user
 * repository), the bottom menu's view model it shares, and the main navigator.
 */
class SignUpComponent(private val main: MainComponent) {
    fun inject(fragment: SignUpFragment) {
        val component = main.component
        fragment.viewModelFactory = main.viewModelFactory(
            SignUpViewModel::class.java to Provider {
                ServiceFactory(DependencyFactory(component.navigatorProvider, 19), 0).get() as SignUpViewModel
            },
            BottomMenuViewModel::class.java to Provider { ServiceFactory(component.contextHolder, 21).get() as BottomMenuViewModel }
        )
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
