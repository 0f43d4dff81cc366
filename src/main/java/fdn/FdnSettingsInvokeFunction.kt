/*
 * Callback for the settings fragment. Mode 0 fills the adapter with a list of retailer
 * configurations. Any other mode shows the error from an ErrorResult and ignores other results;
 * both modes return Unit.
 */
package fdn

import com.dallemex.dallemex.presentation.account.settings.fdn.FdnSettingsFragment
import com.dallemex.domain.models.RetailerConfiguration
import app.core.results.ErrorResult
import app.core.results.Result2

class FdnSettingsInvokeFunction(
    val fragment: FdnSettingsFragment,
    val mode: Int,
) : (Any?) -> Any? {
    @Override
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> {
                // The adapter is read through its value property. ListAdapter.submitList diffs the
                // new list against the current one before updating the rows.
                fragment.adapter.value.submitList(p1 as List<RetailerConfiguration>)
                Unit
            }
            else -> {
                (p1 as Result2<*>)
                    .let {
                        if (it is ErrorResult) {
                            it.consumeError()?.let { error ->
                                fragment.showError(error)
                            }
                        }
                    }
                Unit
            }
        }
}
