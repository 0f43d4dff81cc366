package com.dallemex.dallemex.di.balance.paypal

/**
 * The application hands the PayPal screen its component.
 */
interface PayPalComponentProvider {
    fun providePayPalComponent(): PayPalComponent
}
