/*
 * A no-argument function object that starts automatic scraping for one deal and user through the
 * bottom menu, then marks the offers screen for reloading. invoke casts bottomMenu to
 * BottomMenuFragment, so passing any other Fragment throws ClassCastException.
 */
package app.offers

import androidx.fragment.app.Fragment
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.domain.models.DealUser

class OffersAutoScrapeAction(
    val bottomMenu: Fragment,
    val dealId: Long,
    val dealUser: DealUser,
    val offersFragment: OffersFragment
) : () -> Any {
    override fun invoke(): Any {
        (bottomMenu as BottomMenuFragment).startScraping(ScrapingStartMode.AUTOMATIC, dealId, dealUser)
        offersFragment.apply {
            mainViewModel.shouldRefreshHomePage = true
            mainViewModel.onRefreshDashboardBadgeValues()
            dealsLoaded = false
        }
        return Unit
    }
}
