/*
 * Handles a failed deal operation: it passes the deal to offersStore.updateDeal with true when
 * mode is 0 and false for any other mode, then reloads the offers.
 */
package app.main

import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.domain.models.Deal

class DealErrorCallback(private val viewModel: MainViewModel, private val deal: Deal, private val mode: Int) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when(mode) {
            0 -> {
                viewModel.offersStore.updateDeal(deal, true)
                viewModel.loadOffers()
            }
            else -> {
                viewModel.offersStore.updateDeal(deal, false)
                viewModel.loadOffers()
            }
        }
    }
}
