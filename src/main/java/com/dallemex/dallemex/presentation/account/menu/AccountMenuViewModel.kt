package com.dallemex.dallemex.presentation.account.menu

import accountmenu.SessionCallback
import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.EmptyData
import app.domain.models.Preferences
import params.GetRetailersParams
import app.core.results.LoadingState
import app.di2.GetUserCardsUseCase
import usecases.LogOutUseCase

class AccountMenuViewModel(
    val preferences: Preferences,
    private val logOut: LogOutUseCase,
    private val analyticsManager: AnalyticsManager,
    private val getUserSummary: GetUserCardsUseCase
) : ViewModel() {

    private val mutableLogOutState: MutableLiveData<LoadingState> = MutableLiveData()
    val logOutState: LiveData<LoadingState> = mutableLogOutState
    /**
     * Seeded once from preferences at construction.
     */
    private val mutableLoggedIn: MutableLiveData<Boolean> = MutableLiveData(preferences.isLoggedIn)
    val loggedIn: LiveData<Boolean> = mutableLoggedIn

    val rrpEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val fdnEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val amazonEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The callback holds this ViewModel, so it must be unregistered in onCleared; otherwise
     * preferences would keep a cleared ViewModel reachable.
     */
    private val sessionCallback: SessionCallback = SessionCallback(this)

    init {
        preferences.registerListener(sessionCallback)
        // Each flag reads false when its key was never stored.
        rrpEnabled.value = preferences.getPreference("RRPKey", false)
        fdnEnabled.value = preferences.getPreference("FDNKey", false)
        amazonEnabled.value = preferences.getPreference("AmazonKey", false)
    }

    override fun onCleared() {
        preferences.unregisterListener(sessionCallback)
    }

    fun logOut() {
        val params = mapOf<String, String>("deviceid" to preferences.deviceIdentifier)
        analyticsManager.trackEvent("sign_out", params)
        // LoadingState(null) marks logout as in progress. Success later sets true, and error sets
        // null plus a message, so observers can tell the three states apart.
        mutableLogOutState.value = LoadingState(null)

        logOut.invoke(
            viewModelScope,
            GetRetailersParams,
            ::onLogoutSuccess,
            ::onLogoutError
        )
    }

    private fun onLogoutSuccess(empty: EmptyData) {
        val params = mapOf<String, String>("deviceid" to preferences.deviceIdentifier)
        analyticsManager.trackEvent("sign_out_success", params)
        mutableLogOutState.value = LoadingState(true)
    }

    private fun onLogoutError(throwable: Throwable) {
        // orEmpty keeps the "reason" value a non-null String even when the exception has no
        // message.
        val reasonMsg = throwable.message.orEmpty()
        val params = mapOf<String, String>(
            "deviceid" to preferences.deviceIdentifier,
            "reason" to reasonMsg
        )
        analyticsManager.trackEvent("sign_out_error", params)
        mutableLogOutState.value = LoadingState(null, reasonMsg)
    }
}
