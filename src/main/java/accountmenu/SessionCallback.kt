package accountmenu

import androidx.lifecycle.MutableLiveData

/**
 * Registered with the preferences; the session listener posts the logged-in state into [state].
 */
class SessionCallback(val state: State) {

    interface State {
        val loggedInState: MutableLiveData<Boolean>
    }
}
