/*
 * Observes Result2 events for MainActivity. Mode 0 passes a Success value to
 * ObjectHelpers.assertNull, and the other modes act only on Success(true).
 */
package app.main

import androidx.lifecycle.Observer
import app.core.results.Result2
import app.core.results.Success
import app.helpers.ObjectHelpers
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainActivity

class MainEventObserver(private val mainActivity: MainActivity, private val mode: Int) : Observer<Result2<*>> {
    override fun onChanged(resultData: Result2<*>?) {
        when(mode) {
            0 -> {
                (if (resultData is Success) resultData else null)?.let { ObjectHelpers.assertNull(it.value) }
            }
            else -> {
                if (resultData !is Success) {
                    return
                }
                if (resultData.value == true) {
                    // Read only so that an uninitialized manager fails here
                    mainActivity.notificationsManager
                    // On Success(true), passes bottomMenuFragment and false to k on the helper
                    // built from the navigator's activity. Success(false) and non-Success results
                    // do nothing.
                    val navigator = mainActivity.navigator
                    androidx.navigation.a_2.a(navigator.activity).k(R.id.bottomMenuFragment, false)
                }
            }
        }
    }
}
