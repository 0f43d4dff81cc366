/*
 * Loads the supported retailers, checks each one for stored credentials and publishes the combined
 * list, while a separate LiveData reports loading progress. Loading starts when the view model is
 * built and runs again each time the shared preferences listener fires. onCleared unregisters that
 * listener. Each load first posts a loading state and then either Success or an error event to the
 * same LiveData.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.usecases.GetSupportedFdns
import errors.postErrorEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.domain.models.EmptyData
import app.domain.models.SupportedRetailer
import params.GetRetailersParams
import app.core.results.LoadingState
import app.core.results.Result2
import app.core.results.Success
import app.di2.SetIntPreferenceUseCase

class FdnSettingsViewModel(
    val hasRetailerCredentials: SetIntPreferenceUseCase,
    val safePreferences: SafeSharedPreferences,
    val getRetailers: GetSupportedFdns
) : ViewModel() {

    private val retailersMutable = MutableLiveData<List<RetailerConfiguration>>()
    val retailers: LiveData<List<RetailerConfiguration>> = retailersMutable
    private val loadingMutable = MutableLiveData<Result2<EmptyData>>()
    val loading = loadingMutable
    /**
     * This lambda is kept in a field so that onCleared can pass the same instance to
     * removeListener.
     */
    private val preferenceListener: () -> Unit = {
        loadRetailers()
    }

    init {
        loadRetailers()
        safePreferences.addListener(preferenceListener)
    }

    override fun onCleared() {
        safePreferences.removeListener(preferenceListener)
    }

    fun loadRetailers() {
        // The loading state is set before the fetch starts, so observers see progress even if the
        // fetch fails at once.
        loadingMutable.value = LoadingState(null)
        getRetailers(viewModelScope, GetRetailersParams, ::onGetRetailersSuccess, ::onGetRetailersError)
    }


    fun onGetRetailersSuccess(networks: List<SupportedRetailer>) {
        viewModelScope.launch {
            // Any exception from a lookup or from the Boolean cast is caught here and posted as an
            // error on loading.
            runCatching {
                // Credential lookups are started per retailer and awaited in list order
                networks.map { network ->
                    val hasCredentials = async { hasRetailerCredentials.storeInt(network.retailerId) }
                    RetailerConfiguration(
                        retailerId = network.retailerId,
                        retailerName = network.retailerName,
                        termsUrl = "https://www.google.com",
                        hasCredentials = hasCredentials.await() as Boolean
                    )
                }.toMutableList()
                    .run {
                        // The list is set before Success, so observers reacting to the finished
                        // load already see the new retailers.
                        retailersMutable.value = this
                        loadingMutable.value = Success(EmptyData())
                    }
            }.onFailure { postErrorEvent(it, loadingMutable) }
        }
    }

    fun onGetRetailersError(error: Throwable) {
        // Fetch failures take the same error path as lookup failures.
        postErrorEvent(error, loadingMutable)
    }
}
