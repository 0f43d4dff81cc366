/*
 * Loads the supported retailers, turns each into a RetailerConfiguration with a flag taken from
 * the credentials use case, and publishes the list and a loading state as LiveData. A load starts
 * in init and runs again whenever the preferences listener fires, until onCleared unregisters it.
 * Each load first sets the state to loading. It then sets Success once the list is stored, or an
 * error through postErrorEvent if fetching or mapping fails.
 */
package com.dallemex.dallemex.presentation.account.settings.reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.SetIntPreferenceUseCase
import app.domain.models.EmptyData
import app.domain.models.SupportedRetailer
import app.core.results.LoadingState
import app.core.results.LoadingStateType
import app.core.results.Success
import errors.postErrorEvent
import params.GetRetailersParams
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.usecases.GetSupportedRetailers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ReviewsSettingsViewModel(
  private val hasRetailerCredentials: SetIntPreferenceUseCase,
  private val safePreferences: SafeSharedPreferences,
  private val getRetailers: GetSupportedRetailers
) : ViewModel() {

  private val mutableRetailers: MutableLiveData<List<RetailerConfiguration>> = MutableLiveData()

  val retailers: LiveData<List<RetailerConfiguration>> = mutableRetailers

  private val mutableState: MutableLiveData<LoadingStateType> = MutableLiveData()

  val state: LiveData<LoadingStateType> = mutableState

  // The same instance is registered and later unregistered
  private val preferencesListener: () -> Unit = {
    loadRetailers()
  }

  init {
    loadRetailers()
    safePreferences.addListener(preferencesListener)
  }

  override fun onCleared() {
    safePreferences.removeListener(preferencesListener)
  }

  fun loadRetailers() {
    // Uses the synchronous value setter, so loadRetailers must be called on the main thread.
    mutableState.value = LoadingState(null)
    getRetailers(viewModelScope, GetRetailersParams, ::onGetRetailersSuccess, ::onGetRetailersError)
  }

  private fun onGetRetailersSuccess(retailers: List<SupportedRetailer>) {
    // Launched in viewModelScope, so the mapping is cancelled when the view model is cleared.
    viewModelScope.launch {
      try {
        val retailersConfig = retailers
          .map { retailer ->
            val isAdded = async { hasRetailerCredentials.storeInt(retailer.retailerId) }
            RetailerConfiguration(
              retailer.retailerId,
              retailer.retailerName,
              "https://www.google.com",
              isAdded.await() as Boolean
            )
          }
        // The old list is replaced only after every retailer has mapped. If anything throws, the
        // previous list stays and an error is posted.
        mutableRetailers.value = retailersConfig.toMutableList()
        // Success is set after the list, so an observer reacting to it already sees the new
        // retailers.
        mutableState.value = Success(EmptyData())
      } catch (t: Throwable) {
        postErrorEvent(t, mutableState)
      }
    }
  }

  private fun onGetRetailersError(t: Throwable) {
    postErrorEvent(t, mutableState)
  }
}
