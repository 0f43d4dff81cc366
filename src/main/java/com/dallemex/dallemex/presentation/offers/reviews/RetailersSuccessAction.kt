/*
 * Rebuilds the view model's selectable retailer list from a newly received list of retailers. It
 * marks loading, detaches the selection listener from the old entries, and splits the deal's
 * reviews into submitted and pending. It then decides for each retailer whether it starts selected
 * and whether it counts as submitted. Finally it publishes the list, marks loading as successful
 * and recomputes canSubmit, and any throwable becomes an error event on retailersLoading.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import androidx.databinding.ObservableBoolean
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.RetailerConfiguration
import errors.postErrorEvent
import app.domain.models.EmptyData
import app.core.results.LoadingState
import app.core.results.Success

internal class RetailersSuccessAction(
    private val viewModel: AddReviewViewModel,
    private val inputRetailers: List<Retailer>
) {
    suspend fun run() {
        viewModel.retailersLoading.value = LoadingState(null)

        try {
            // Old entries lose the listener first, so they stop calling back into the view model
            // once they are replaced.
            viewModel.retailersMutable.value?.forEach {
                it.removeOnSelectedListener(viewModel.onRetailerSelected)
            }
            val deal = viewModel.deal.value
            // With no deal or no deal id, reviews is null, so no retailer is marked submitted from
            // reviews and no pending reviews are added.
            val reviews = deal?.dealId?.let {
                viewModel.getSubmittedReviews.run(it)
            }
            val submittedReviews = reviews?.filter {
                it.wasSubmitted == true
            }
            // A review whose wasSubmitted is null falls into neither the submitted group nor the
            // pending group.
            reviews?.filter {
                it.wasSubmitted == false
            }?.forEach {
                viewModel.pendingReviews.add(it)
            }

            val selectableRetailers: List<SelectableRetailer> =
                inputRetailers.map { retailer ->
                    val existedInRetailersList = (viewModel.retailers.value?.any { it.configuration.retailerId == retailer.retailerId } ?: false)

                    val selectedInSelectedRetailers = viewModel.selectedRetailers.any { it.retailerId == retailer.retailerId }
                    val submittedRetailerId = submittedReviews
                        ?.any {
                            it.retailerId.toInt() == retailer.retailerId
                        } ?: false

                    val submittedInSubmittedRetailers = viewModel.submittedRetailers.any { it.retailerId == retailer.retailerId }
                    val isThisRetailerSubmitted = submittedRetailerId || submittedInSubmittedRetailers
                    // The result must be a Boolean, because anything else throws
                    // ClassCastException, which the catch then posts as an error.
                    val hasCredentialsForThisRetailer = viewModel.hasRetailerCredentials.storeInt(retailer.retailerId) as Boolean

                    // For example, a new retailer with credentials and no submission starts
                    // selected, and the same retailer with a submitted review does not.
                    val selected =
                        (selectedInSelectedRetailers || (!existedInRetailersList && hasCredentialsForThisRetailer)) && !isThisRetailerSubmitted
                    val configuration = RetailerConfiguration(
                        retailer.retailerId,
                        retailer.retailerName,
                        "https://www.google.com",
                        hasCredentialsForThisRetailer
                    )
                    val selectableRetailer = SelectableRetailer(
                        configuration,
                        selectedRetailer = ObservableBoolean(selected),
                        submitted = ObservableBoolean(isThisRetailerSubmitted)
                    )
                    selectableRetailer.addOnSelectedListener(viewModel.onRetailerSelected)
                    if (selected) viewModel.selectedRetailers.add(configuration)
                    selectableRetailer
                }

            // mark the current retailer configuration as selected when it has credentials
            viewModel.retailerConfiguration?.let { retailerConfiguration ->
                selectableRetailers.firstOrNull {
                    it.configuration.retailerId == retailerConfiguration.retailerId && it.configuration.hasCredentials
                }?.selectedRetailer?.set(true)
            }
            viewModel.retailersMutable.value = selectableRetailers
            viewModel.retailersLoading.value = Success(EmptyData())
            // Recomputed last, after the list and selectedRetailers have both been updated.
            viewModel.canSubmitMutable.value = viewModel.isFormValid()
        } catch (e: Throwable) {
            postErrorEvent(e, viewModel.retailersLoading)
        }
    }
}
