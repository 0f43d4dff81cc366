package app.callbacks3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.results.ResultState
import app.core.results.Success
import app.domain.models.Preferences
import com.dallemex.core.models.BottomNavigationState

class BottomMenuViewModel(val dalleMexPreferences: Preferences) : ViewModel() {
    /**
     * Holds no value until something sets it.
     */
    val state = MutableLiveData<ResultState<BottomNavigationState>>()

    /** After a redeemed code, the balance tab shows the credit. */
    fun onCodeRedeemSuccessful() {
        state.value = Success(BottomNavigationState.BALANCE)
    }

    /** The redeem screen's "continue": back to the offers tab. */
    fun onRedeemCodeTapped() {
        state.value = Success(BottomNavigationState.OFFERS)
    }

    /** Drops the tab last set, so the next one is applied afresh. */
    fun invalidate() {
        state.value = null
    }
}
