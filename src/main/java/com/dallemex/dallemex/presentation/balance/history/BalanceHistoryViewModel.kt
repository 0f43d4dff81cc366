/*
 * Holds the transaction list as a Resource LiveData and starts a load on construction. Each load
 * sets Loading, runs the use case in viewModelScope, and then stores either Success with the list
 * or an error through postErrorEvent.
 */
package com.dallemex.dallemex.presentation.balance.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.BalanceTransaction
import errors.postErrorEvent
import params.GetRetailersParams
import results.Loading
import results.Resource
import app.core.results.Success
import app.di2.RefreshUserUseCase

class BalanceHistoryViewModel(
    private val getBalanceHistory: RefreshUserUseCase
) : ViewModel() {

    private val _transactions = MutableLiveData<Resource<List<BalanceTransaction>>>()
    @JvmField val transactions: LiveData<Resource<List<BalanceTransaction>>> = _transactions

    init {
        getTransactions()
    }

    fun getTransactions() {
        // The state is set synchronously, so observers see Loading before any result. Because it
        // uses value, callers must be on the main thread.
        _transactions.value = Loading(null)
        getBalanceHistory(
            viewModelScope,
            GetRetailersParams,
            ::onGetBalanceHistorySuccess,
            ::onGetBalanceHistoryError
        )
    }

    private fun onGetBalanceHistorySuccess(transactions: List<BalanceTransaction>) {
        // Setting value requires the success callback to arrive on the main thread.
        _transactions.value = Success(transactions)
    }

    private fun onGetBalanceHistoryError(e: Throwable) {
        postErrorEvent(e, _transactions)
    }
}
