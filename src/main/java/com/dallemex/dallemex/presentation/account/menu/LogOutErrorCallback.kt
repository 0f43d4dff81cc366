/*
 * Handles a failed logout by passing the error to postErrorEvent along with the view model's
 * logout state.
 */
package com.dallemex.dallemex.presentation.account.menu

import errors.postErrorEvent

internal class LogOutErrorCallback(private val viewModel: AccountMenuViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        postErrorEvent(error, viewModel.mutableLogOutState)
    }
}
