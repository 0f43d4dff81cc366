/*
 * Drives the account menu screen by exposing login state, logout progress and three retailer
 * visibility flags as LiveData. At construction it registers a session callback on preferences and
 * seeds the flags from stored preference keys. getUserSummaryState can later overwrite those flags
 * with values from the user summary use case. logOut tracks an analytics event, posts a loading
 * state, then runs the logout use case, whose success or error callback posts the final result and
 * tracks a matching event. onCleared unregisters the callback, so preferences no longer refers to
 * a cleared view model.
 */
package com.dallemex.dallemex.presentation.account.menu

import accountmenu.SessionCallback
import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.data.api.models.base.BaseApiModel
import app.domain.models.Preferences
import params.GetRetailersParams
import app.core.results.LoadingState
import app.core.results.ErrorResult
import app.core.results.Success
import app.domain.models.EmptyData
import app.core.results.Result2
import app.di2.GetUserCardsUseCase
import app.di2.GetUserUseCase2

class AccountMenuViewModel(
    val preferences: Preferences,
    private val logOut: GetUserUseCase2,
    private val analyticsManager: AnalyticsManager,
    private val getUserSummary: GetUserCardsUseCase
) : ViewModel(), SessionCallback.State {

    /**
     * Internal and mutable so code in this module can post results, while observers use the
     * read-only logOutState.
     */
    internal val mutableLogOutState: MutableLiveData<Result2<*>> = MutableLiveData()
    val logOutState: LiveData<Result2<*>> = mutableLogOutState
    /**
     * Seeded once from preferences at construction; the session callback keeps it current.
     */
    override val loggedInState: MutableLiveData<Boolean> = MutableLiveData(preferences.isLoggedIn())
    val loggedIn: LiveData<Boolean> = loggedInState

    /**
     * Each flag holds the stored preference until a user summary arrives; they stay public and
     * mutable, so any caller can also set them.
     */
    val rrpVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val fdnVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val amazonVisibility: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A single instance is kept so that onCleared unregisters the same object that init
     * registered.
     */
    private val sessionCallback: SessionCallback = SessionCallback(this)

    init {
        preferences.registerListener(sessionCallback)
        // false is the fallback when a key has never been stored.
        rrpVisibility.value = preferences.getPreference("RRPKey", false)
        fdnVisibility.value = preferences.getPreference("FDNKey", false)
        amazonVisibility.value = preferences.getPreference("AmazonKey", false)
    }

    fun getUserSummaryState() {
        // Only a success callback is passed, so a failed summary leaves the preference-seeded
        // values in place.
        getUserSummary.invoke(viewModelScope, GetRetailersParams, { summary ->
            rrpVisibility.value = summary.rrpEnabled
            fdnVisibility.value = summary.fdnEnabled
            amazonVisibility.value = summary.amazonScrape
        })
    }

    override fun onCleared() {
        preferences.unregisterListener(sessionCallback)
    }

    fun logOut() {
        // The same deviceid parameter is sent with the start, success and error events.
        val params = mapOf<String, String>("deviceid" to preferences.deviceIdentifier)
        analyticsManager.trackEvent("sign_out", params)
        // LoadingState(null) marks logout as in progress. Success later posts Success, and error an
        // ErrorResult with its exception, so observers can tell the three states apart.
        mutableLogOutState.value = LoadingState(null)

        logOut.invoke(
            viewModelScope,
            GetRetailersParams,
            ::onLogoutSuccess,
            ::onLogoutError
        )
    }

    private fun onLogoutSuccess(response: BaseApiModel) {
        val params = mapOf<String, String>("deviceid" to preferences.deviceIdentifier)
        analyticsManager.trackEvent("sign_out_success", params)
        // The response body is ignored; EmptyData only marks completion.
        mutableLogOutState.value = Success(EmptyData())
    }

    private fun onLogoutError(throwable: Throwable) {
        // A null message becomes an empty string, so the map can still hold non-null strings.
        val reasonMsg = throwable.message.orEmpty()
        val params = mapOf<String, String>(
            "deviceid" to preferences.deviceIdentifier,
            "reason" to reasonMsg
        )
        analyticsManager.trackEvent("sign_out_error", params)
        mutableLogOutState.value = ErrorResult(throwable)
    }
}
