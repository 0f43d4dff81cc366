/*
 * Handles a successful logout by publishing Success on the logout state, then hiding all three
 * visibility flags; postValue lets this run off the main thread.
 */
package com.dallemex.dallemex.presentation.account.menu

import app.domain.models.EmptyData
import app.core.results.Success

internal class LogOutSuccessCallback(private val viewModel: AccountMenuViewModel) :
    (EmptyData) -> Unit {
    override fun invoke(response: EmptyData) {
        viewModel.mutableLogOutState.postValue(Success(response))
        viewModel.rrpVisibility.postValue(false)
        viewModel.fdnVisibility.postValue(false)
        viewModel.amazonVisibility.postValue(false)
    }
}
