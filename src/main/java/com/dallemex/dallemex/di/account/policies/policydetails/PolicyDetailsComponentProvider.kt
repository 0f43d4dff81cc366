package com.dallemex.dallemex.di.account.policies.policydetails

import androidx.lifecycle.ViewModelProvider
import app.di2.GetContentListUseCase
import com.dallemex.dallemex.di.main.MainComponent
import repositories.ContentRepository
import javax.inject.Provider
import policies.PolicyDetailsViewModel

interface PolicyDetailsComponentProvider {
    fun providePolicyDetailsComponent(): PolicyDetailsComponent
}

/** A policy's page: its view model on the content repository. */
class PolicyDetailsComponent(private val main: MainComponent) {

    fun provideViewModelFactory(): ViewModelProvider.Factory = main.viewModelFactory(
        PolicyDetailsViewModel::class.java to Provider {
            PolicyDetailsViewModel(GetContentListUseCase(main.component.paymentProvider.get() as ContentRepository))
        }
    )
}
