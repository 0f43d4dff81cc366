package com.dallemex.dallemex.di.balance.history

/**
 * The application hands the balance history screen its component.
 */
interface BalanceHistoryComponentProvider {
    fun provideBalanceHistoryComponent(): BalanceHistoryComponent
}
