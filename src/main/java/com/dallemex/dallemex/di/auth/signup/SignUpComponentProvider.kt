package com.dallemex.dallemex.di.auth.signup

/**
 * The application hands the sign-up screen its component.
 */
interface SignUpComponentProvider {
    fun provideSignUpComponent(): SignUpComponent
}
