package com.dallemex.dallemex.di.auth

import com.dallemex.dallemex.di.main.MainComponent
import com.dallemex.dallemex.presentation.auth.AuthBottomSheetDialogFragment

/**
 * The auth choice sheet's part of the graph: the main navigator.
 */
class AuthComponent(private val main: MainComponent) {
    fun inject(fragment: AuthBottomSheetDialogFragment) {
        fragment.mainNavigator = main.navigatorProvider.get()
    }
}
