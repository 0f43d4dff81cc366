package policies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.GetContentListUseCase
import app.domain.models.Policy
import params.GetRetailersParams

/**
 * Loads the policy documents for PolicyDetailsFragment.
 */
class PolicyDetailsViewModel(
    private val getContentList: GetContentListUseCase
) : ViewModel() {

    private val mutablePolicies = MutableLiveData<Policy>()
    val policies: LiveData<Policy> = mutablePolicies

    fun getPolicies() {
        getContentList.invoke(viewModelScope, GetRetailersParams, { response ->
            mutablePolicies.value = response.content
        })
    }
}
