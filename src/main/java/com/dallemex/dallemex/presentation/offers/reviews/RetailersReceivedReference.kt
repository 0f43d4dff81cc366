/*
 * Plain callback that takes a retailer list and launches RetailersSuccessAction in the view
 * model's scope, so the suspending rebuild runs without blocking the caller.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.Retailer
import kotlinx.coroutines.launch

internal class RetailersReceivedReference(private val receiver: AddReviewViewModel) : (List<Retailer>) -> Unit {
    override fun invoke(p1: List<Retailer>) {
        onRetailersReceived(p1)
    }

    fun onRetailersReceived(retailers: List<Retailer>) {
        receiver.viewModelScope.launch {
            RetailersSuccessAction(receiver, retailers).run()
        }
    }
}
