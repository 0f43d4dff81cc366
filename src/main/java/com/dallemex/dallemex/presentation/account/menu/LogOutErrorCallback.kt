package com.dallemex.dallemex.presentation.account.menu

import helpers.postErrorEvent

internal class LogOutErrorCallback(private val viewModel: AccountMenuViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Failures go to the same state the fragment observes, so one observer handles both
        // outcomes.
        error.postErrorEvent(viewModel.mutableLogOutState)
    }
}
