package app.offers

import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel
import com.dallemex.domain.models.Deal

/**
 * Kind 0 passes the deal to the adapter's save callback; other kinds log a saved
 * order and run the success callback.
 */
class OfferClickHandler(val owner: Any?, val kind: Int, val extra: Any?) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val adapter = owner as DealsAdapter
                val deal = extra as Deal
                // The click value is ignored; the deal fixed at creation is passed.
                adapter.onSaveCallback(deal)
            }
            else -> {
                val viewModel = owner as FdnOrdersViewModel
                // Unchecked cast. A wrong type only fails when it is invoked.
                val onSuccessCallback = extra as () -> Unit
                // Logged before the callback runs, so the entry exists even if the callback
                // throws.
                viewModel._logger.log("${FdnOrdersViewModel::class.simpleName}.saveOrder | succeeded")
                onSuccessCallback()
            }
        }
    }
}
