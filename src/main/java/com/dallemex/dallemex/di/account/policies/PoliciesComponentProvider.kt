package com.dallemex.dallemex.di.account.policies

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.main.MainComponent

interface PoliciesComponentProvider {
    fun providePoliciesComponent(): PoliciesComponent
}

/** The policies list navigates inside the bottom menu's nested graph. */
class PoliciesComponent(private val main: MainComponent) {

    fun provideNavigationController(): NavController =
        Navigation.findNavController(main.navigatorProvider.get().activity, R.id.navContainerBottomMenu)
}
