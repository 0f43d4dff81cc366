/*
 * Callback that, when invoked, deletes the account through the fragment's view model using its
 * stored request.
 */
package com.dallemex.dallemex.presentation.account.update

import com.dallemex.domain.models.api.requests.DeleteUserRequest

class DeleteAccountAction(
    private val fragment: AccountUpdateFragment,
    private val request: DeleteUserRequest?): () -> Unit {

    override fun invoke() {
        fragment.viewModel.deleteAccount(request!!)
    }
}
