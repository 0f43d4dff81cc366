/*
 * Shows the retailer filter for offers, using the activity-scoped MainViewModel so that it shares
 * state with the offers screens. Each time the view is created, it copies the applied selection of
 * the current offers type into that filter's pending ids, so editing starts from what is in
 * effect. Changes to sorting, filters or fetchTrigger redraw the whole list, and a new
 * filter-applied event closes the screen.
 */
package com.dallemex.dallemex.presentation.offers.filter

import adapters.OffersFilterAdapter
import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import com.dallemex.domain.models.OffersType
import app.databinding.OffersFilterBinding
import app.di3.AppComponent
import app.base.dialogs.BaseThemedActivity

class OffersFilterFragment : BaseFragment<OffersFilterBinding>() {

    override val layoutId: Int = R.layout.fragment_offers_filter

    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The adapter is created lazily on its first use in onViewCreated, and it shares the
     * activity's view model.
     */
    val offersAdapter by lazy { OffersFilterAdapter(mainViewModel) }

    lateinit var analyticsManager: AnalyticsManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here so that it is ready for onCreateView; the casts throw ClassCastException if the
        // application or component has another type.
        analyticsManager = ((baseActivity.application as MainComponentProvider).component.self as AppComponent).createHelper()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is logged on every view creation, including a return from the back stack.
        analyticsManager.trackEvent("filter_retailer", null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = mainViewModel
        binding.fragment = this

        binding.filterList.adapter = offersAdapter
        // The divider follows the list's orientation, and the cast requires the layout to set a
        // LinearLayoutManager.
        binding.filterList.addItemDecoration(DividerItemDecoration(binding.filterList.context, (binding.filterList.layoutManager as LinearLayoutManager).orientation))

        // Applying the selection closes the screen; an apply from an earlier visit does not.
        val appliedBefore = mainViewModel.filterAppliedEvent.value
        // The check compares identity. If an event E1 from an earlier visit is delivered again
        // when observing starts, it is ignored, while a new event E2 navigates up.
        mainViewModel.filterAppliedEvent.observe(viewLifecycleOwner) { if (it !== appliedBefore) findNavController().navigateUp() }

        // Any change redraws every row, because there is no item diff.
        mainViewModel.sorting.observe(viewLifecycleOwner) { offersAdapter.notifyDataSetChanged() }
        mainViewModel.filters.observe(viewLifecycleOwner) { offersAdapter.notifyDataSetChanged() }
        mainViewModel.fetchTrigger.observe(viewLifecycleOwner) { offersAdapter.notifyDataSetChanged() }

        mainViewModel.offersStore.run {
            when (offersType) {
                OffersType.ALL -> {
                    offersFilter.run {
                        // Resetting the pending ids drops any selection that was edited but not
                        // applied on an earlier visit.
                        pendingIds.run {
                            clear()
                            addAll(selectedIds)
                        }

                        // Only the counts are compared: with 5 retailer ids and 5 selected ids the
                        // flag is true.
                        allRetailersSelectedLive.value = retailerIds.size == selectedIds.size
                        updateHasPendingDeals()
                    }
                }
                OffersType.SAVED -> {
                    savedOffersFilter.run {
                        pendingIds.run {
                            clear()
                            addAll(selectedIds)
                        }

                        allRetailersSelectedLive.value = retailerIds.size == selectedIds.size
                        updateHasPendingDeals()
                    }
                }
            }
        }

    }

    /**
     * Uses the screen's toolbar as the action bar, turns off home-up and shows a close icon in its
     * place.
     */
    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.disableHomeUp()
        BaseThemedActivity.setCloseIcon(baseActivity, true)
    }
}
