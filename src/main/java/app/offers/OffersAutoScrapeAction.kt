package app.offers

import androidx.fragment.app.y_2
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.domain.models.DealUser
import hl.a_2

class OffersAutoScrapeAction(
    val bottomMenu: y_2,
    val dealId: Long,
    val dealUser: DealUser,
    val offersFragment: OffersFragment
) : a_2 {
    override fun invoke(): Any {
        (bottomMenu as BottomMenuFragment).startScraping(ScrapingStartMode.AUTOMATIC, dealId, dealUser)
        offersFragment.apply {
            mainViewModel.shouldRefreshHomePage = true
            mainViewModel.onRefreshDashboardBadgeValues()
            dealsLoaded = false
        }
        // Unit is returned because invoke is declared to return Any.
        return Unit
    }
}
