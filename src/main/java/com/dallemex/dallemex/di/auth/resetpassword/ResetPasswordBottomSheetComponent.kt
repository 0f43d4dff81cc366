package com.dallemex.dallemex.di.auth.resetpassword

import app.di2.DependencyFactory
import app.session.ServiceProviderFactory
import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.auth.resetpassword.ResetPasswordBottomSheetDialogFragment
import javax.inject.Provider
import viewmodels.ResetPasswordBottomSheetViewModel

/**
 * The reset-password sheet's part of the graph: its view model, from the preferences,
 * ResetPasswordUseCase on the user repository, and the analytics manager.
 */
class ResetPasswordBottomSheetComponent(private val main: MainComponent) {
    fun inject(fragment: ResetPasswordBottomSheetDialogFragment) {
        val component = main.component
        fragment.viewModelFactory = main.viewModelFactory(
            ResetPasswordBottomSheetViewModel::class.java to Provider {
                ServiceProviderFactory(
                    component.contextHolder,
                    DependencyFactory(component.navigatorProvider, 9),
                    component.cacheProvider,
                    8
                ).get() as ResetPasswordBottomSheetViewModel
            }
        )
    }
}
