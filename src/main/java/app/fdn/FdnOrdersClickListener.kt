package app.fdn

import android.view.View
import app.core.results.Success
import app.databinding.OffersFdnBinding
import com.dallemex.dallemex.presentation.offers.fdn.FDNOrdersFragment
import com.dallemex.core.models.ScrapingStartMode
import g5.n_2
import g5.v_2

internal class FdnOrdersClickListener(
    private val fragment: FDNOrdersFragment,
    private val id: Int
) : View.OnClickListener
{
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.viewModel.startScrapping()

            else -> {
                // The runner is reset and v_2.a is applied to the container before the spinner
                // shows.
                fragment.webViewScriptRunner.resetState()

                (fragment.viewBinding as OffersFdnBinding).containerLayout.let {
                    v_2.a(it, n_2())
                }

                fragment.showSpinner()

                val viewModel = fragment.viewModel
                // Only AUTOMATIC mode posts a start event. Otherwise the click only resets and
                // shows the spinner.
                if (viewModel.scrapingStartMode == ScrapingStartMode.AUTOMATIC) {
                    viewModel.scrapingStartEvent.j(Success(Unit))
                }
            }
        }
    }
}
