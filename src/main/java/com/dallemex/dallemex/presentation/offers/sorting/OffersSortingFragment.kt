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
import extensions.setCloseIcon
import offerssorting.OffersSortingFragmentArgs

/**
 * Sort-order picker; the choice is written into the activity-scoped offers store, not kept in this
 * fragment.
 */
class OffersSortingFragment : BaseFragment<FilterBarBindingBase>() {

    private val navArgs: OffersSortingFragmentArgs by navArgs()
    /**
     * Activity-scoped, so this is the same MainViewModel the offers list uses, and a new sort
     * order reaches that list.
     */
    private val activityViewModel: MainViewModel by activityViewModels()

    override val layoutId: Int
        get() = R.layout.fragment_offers_sorting

    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.setCloseIcon(true)
        baseActivity.disableHomeUp()
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = activityViewModel
        // The filterType passed in marks which option is shown as currently selected.
        binding.sortingType = navArgs.filterType

        binding.sortOptionOne.root.setOnClickListener {
            applySorting(SortingType.DISTANCE)
        }
        binding.sortOptionTwo.root.setOnClickListener {
            applySorting(SortingType.CATEGORY)
        }
        binding.sortOptionThree.root.setOnClickListener {
            applySorting(SortingType.EXPIRING_DATE)
        }
        binding.sortOptionFour.root.setOnClickListener {
            applySorting(SortingType.BRAND)
        }
    }

    fun applySorting(sortingType: SortingType) {
        val offersStore = activityViewModel.offersStore
        // Each offers list (all / saved) keeps its own sorter
        val sorter = when (offersStore.offersType) {
            OffersType.ALL -> offersStore.allOffersSorter
            OffersType.SAVED -> offersStore.savedOffersSorter
        }
        // Only the sorter of the list now shown changes; the other list keeps its own sort order.
        sorter.setSortingType(sortingType)
    }
}
