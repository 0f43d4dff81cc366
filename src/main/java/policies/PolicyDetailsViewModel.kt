package policies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks3.BottomMenuCallback
import app.core.results.LoadingState
import app.core.results.Result2
import app.core.results.Success
import app.di2.GetContentListUseCase
import app.domain.models.Policy
import errors.postErrorEvent
import params.GetRetailersParams

/**
 * Loads the policy documents for PolicyDetailsFragment.
 */
class PolicyDetailsViewModel(
    private val getContentList: GetContentListUseCase
) : ViewModel() {

    private val mutablePolicies = MutableLiveData<Policy>()
    val policies: LiveData<Policy> = mutablePolicies

    private val policiesState = MutableLiveData<Result2<Policy>>()

    /** True while the policies load (BottomMenuCallback kind 5). */
    @JvmField
    val mediator = MediatorLiveData<Boolean>()

    init {
        mediator.addSource(policiesState) { BottomMenuCallback(this, 5).invoke(it) }
    }

    fun getPolicies() {
        policiesState.value = LoadingState(null)
        getContentList.invoke(viewModelScope, GetRetailersParams, { response ->
            mutablePolicies.value = response.content
            policiesState.value = Success(response.content)
        }, { throwable ->
            postErrorEvent(throwable, policiesState)
        })
    }
}
