package com.dallemex.dallemex.presentation.account.howitworks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallemex.domain.models.HelpTopic
import params.GetRetailersParams
import app.core.results.LoadingState
import result.OnError
import result.Resource
import app.core.results.Success
import app.di2.GetContentUseCase
import errors.postErrorEvent

class HowItWorksViewModel(
    private val getHelpTopics: GetContentUseCase
) : ViewModel() {

    /**
     * Written only inside this class; observers get the read-only helpTopics.
     */
    private val mutableHelpTopics = MutableLiveData<Resource<List<HelpTopic>>>()
    val helpTopics: LiveData<Resource<List<HelpTopic>>> = mutableHelpTopics

    // Follows the help topics and forwards their loading and error states
    private val mediator = MediatorLiveData<Resource<List<HelpTopic>>>().apply {
        addSource(helpTopics) { result ->
            if (result is LoadingState) {
                value = result
            } else if (result is OnError && value !is Success<*>) {
                value = result
            }
        }
    }
    val helpTopicsState: LiveData<Resource<List<HelpTopic>>> = mediator

    fun getHelpTopics() {
        getHelpTopics.invoke(
            viewModelScope,
            GetRetailersParams,
            onSuccess = { response ->
                mutableHelpTopics.value = Success(response.helpTopics)

            },
            onError = { throwable ->
                postErrorEvent(throwable, mutableHelpTopics)
            }
        )
        // Only show loading while there are no topics to display yet
        mutableHelpTopics.run {
            // Null and empty data both count as nothing to show, so an empty result still switches
            // to loading on refresh.
            if (value?.data.isNullOrEmpty()) {
                value = LoadingState(null)
            }
        }
    }
}
