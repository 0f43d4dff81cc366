/*
 * When invoked, marks credential removal as loading, then starts the removal use case in the view
 * model's scope. The use case reports to the view model's success or error handler.
 */
package com.dallemex.dallemex.presentation.account.settings.amazon

import androidx.lifecycle.viewModelScope
import app.core.results.LoadingState

internal class RemoveRetailerCredentialsAction(
        private val viewModel: AmazonCredentialsViewModel
) : () -> Unit {

    override fun invoke() {
        // Loading is set before launch, so removeStatus observers see progress before any result.
        viewModel.removeStatusState.value = LoadingState(null)

        viewModel.removeRetailerCredentialsUseCase(
                viewModel.viewModelScope,
                44,
                viewModel::onRemoveRetailerDetailsSuccess,
                viewModel::onRemoveRetailerDetailsError
        )
    }
}
