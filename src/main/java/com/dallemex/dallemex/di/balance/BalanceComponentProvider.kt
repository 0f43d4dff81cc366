package com.dallemex.dallemex.di.balance

/**
 * The application hands the balance screen its component.
 */
interface BalanceComponentProvider {
    fun provideBalanceComponent(): BalanceComponent
}
