/*
 * Maps a LiveData event to a fragment action by id: ids 0 and any id other than 1 press back, and
 * id 1 resets the script runner. Each branch acts only on a Success whose getContentIfNotHandled
 * returns non-null.
 */
package app.fdn

import androidx.lifecycle.Observer
import app.core.results.Result2
import app.core.results.Success
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment

internal class FdnOrdersEventObserver(
    private val fragment: FDNOrdersFragment,
    private val id: Int
) : Observer<Any>
{
    override fun onChanged(event: Any) {
        // Any value that is not a Result2 throws ClassCastException here.
        val event = event as Result2<*>

        when (id) {
            // A null from getContentIfNotHandled skips the action, as does any non-Success event.
            0 -> if (event is Success<*> && event.getContentIfNotHandled() != null) {
                fragment.requireActivity().onBackPressed()
            }

            1 -> if (event is Success<*> && event.getContentIfNotHandled() != null) {
                fragment.webViewScriptRunner.resetState()
            }

            else -> if (event is Success<*> && event.getContentIfNotHandled() != null) {
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
