package com.dallemex.dallemex.di.balance.cashoutmethod

/**
 * The application hands the cash-out method screen its component.
 */
interface CashoutMethodComponentProvider {
    fun provideCashoutMethodComponent(): CashoutMethodComponent
}
