package app.callbacks3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.results.ResultState
import app.domain.models.Preferences
import com.dallemex.core.models.BottomNavigationState

class BottomMenuViewModel(val dalleMexPreferences: Preferences) : ViewModel() {
    /**
     * Holds no value until something sets it.
     */
    val state = MutableLiveData<ResultState<BottomNavigationState>>()
}
