package com.dallemex.dallemex.di.auth.login

import components.ComponentHolder

/**
 * The application holds the log-in screen's component.
 */
interface LoginComponentProvider {
    val componentHolder: ComponentHolder
}
