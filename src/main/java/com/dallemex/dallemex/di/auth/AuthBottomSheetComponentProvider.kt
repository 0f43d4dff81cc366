package com.dallemex.dallemex.di.auth

import components.ComponentHolder

/**
 * The application holds the auth sheet's component.
 */
interface AuthBottomSheetComponentProvider {
    val componentHolder: ComponentHolder
}
