/*
 * Lets the user pick a sort order for one of the offers lists. onViewCreated binds the
 * activity-scoped MainViewModel, records in offersStore whether the saved list or the full list is
 * being sorted, and wires four rows to SortingType values. A tap calls applySorting, which picks
 * the sorter for the current offersType and sets the chosen type on it. Because offersStore lives
 * in the activity's view model, the choice outlasts this screen.
 */
package com.dallemex.dallemex.presentation.offers.sorting

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import com.dallemex.domain.models.OffersType
import com.dallemex.domain.models.SortingType
import app.databinding.FilterBarBindingBase
import offerssorting.OffersSortingFragmentArgs

class OffersSortingFragment : BaseFragment<FilterBarBindingBase>() {

    /**
     * filterType is a Boolean: true means the saved offers list, false the full list.
     */
    private val navArgs: OffersSortingFragmentArgs by navArgs()
    private val activityViewModel: MainViewModel by activityViewModels()

    override val layoutId: Int
        get() = R.layout.fragment_offers_sorting

    /**
     * Uses this screen's own toolbar as the action bar, with a close icon instead of the up arrow.
     */
    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.setCloseIcon(true)
        baseActivity.disableHomeUp()
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = activityViewModel
        // The filterType passed in (saved offers or all) picks the list whose sort order is shown
        // as currently selected.
        activityViewModel.offersStore.offersType = if (navArgs.filterType) OffersType.SAVED else OffersType.ALL

        // Rows one to four map to default, cashback descending, cashback percentage descending and
        // date descending.
        binding.radioItem1.root.setOnClickListener {
            applySorting(SortingType.DEFAULT)
        }
        binding.radioItem2.root.setOnClickListener {
            applySorting(SortingType.CASHBACK_DESCENDING)
        }
        binding.radioItem3.root.setOnClickListener {
            applySorting(SortingType.CASHBACK_PERCENTAGE_DESCENDING)
        }
        binding.radioItem4.root.setOnClickListener {
            applySorting(SortingType.DATE_DESCENDING)
        }
    }

    fun applySorting(sortingType: SortingType) {
        val offersStore = activityViewModel.offersStore
        // Each offers list (all / saved) keeps its own sorter
        val sorter = when (offersStore.offersType) {
            OffersType.ALL -> offersStore.offersSorter
            OffersType.SAVED -> offersStore.savedOffersSorter
        }
        sorter.setSortingType(sortingType)
    }
}
