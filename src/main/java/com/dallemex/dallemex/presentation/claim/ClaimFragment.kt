/*
 * Hosts the claim screen. Its three lists (dates, selected deals and retailers) get adapters whose
 * callbacks are small handler classes, and those handlers write into a ClaimViewModel shared
 * across the claim navigation graph. onAttach must run before the view model is first read,
 * because it fetches the factory, analytics and navigator from a ClaimComponent kept in AppState;
 * onDetach clears that component. onViewCreated binds adapters, click listeners and view-lifecycle
 * observers, and onDestroyView unbinds the adapters. If a claim is already present when the view
 * is built, one of two dialogs opens at once.
 */
package com.dallemex.dallemex.presentation.claim

import app.claim.adapters.ClaimDateAdapter
import app.claim.adapters.RetailersAdapter
import app.claim.adapters.SelectedDealsAdapter
import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.claim.ClaimComponentProvider
import com.dallemex.core.ui.BaseFragment
import app.databinding.ClaimFragmentBinding
import app.di3.AppState
import app.callbacks3.BottomMenuCallback
import com.dallemex.dallemex.di.claim.ClaimComponent
import app.deals.ui.ClaimClickListener
import app.deals.ui.ClaimObserver
import app.main.Navigator

class ClaimFragment : BaseFragment<ClaimFragmentBinding>() {

    /**
     * Scoped to nav_graph_claim, so all fragments in that graph share one instance. The factory
     * lambda reads viewModelFactory only on first access, which throws if onAttach has not set it
     * yet.
     */
    val viewModel: ClaimViewModel by navGraphViewModels(R.id.nav_graph_claim) { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutId: Int = R.layout.fragment_claim
    /**
     * These lazy adapters live with the fragment, not the view, so the same instances are
     * reattached each time the view is rebuilt.
     */
    val selectedDealsAdapter: SelectedDealsAdapter by lazy { SelectedDealsAdapter(resources, SelectedDealHandler(this), SelectedDealAmountHandler(this)) { BottomMenuCallback(this, 1)(it) } }
    val retailersAdapter: RetailersAdapter by lazy { RetailersAdapter().apply { onRetailerSelected = RetailerSelectedHandler(this@ClaimFragment); onRetailerCleared = RetailerClearedHandler(this@ClaimFragment); retailers = emptyList() } }
    /**
     * Reads viewModel.dates and todayMillis once, when the adapter is first built.
     */
    val datesAdapter: ClaimDateAdapter by lazy { ClaimDateAdapter(DatesSelectedHandler(this), DatesClearedHandler(this), viewModel.dates, viewModel.todayMillis) }

    lateinit var analyticsManager: AnalyticsManager

    lateinit var mainNavigator: Navigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = requireActivity().application as ClaimComponentProvider
        // Reuses a ClaimComponent already held in AppState; otherwise it builds one from the
        // session and stores it. With neither present, it throws IllegalStateException.
        val coordinator = AppState.viewModelStoreOwner as ClaimComponent? ?: AppState.session
                ?.let { ClaimComponent(it.mainComponent, it.appComponent) }
                .also { AppState.viewModelStoreOwner = it } ?: throw IllegalStateException()
        viewModelFactory = coordinator.getViewModelFactory()
        analyticsManager = coordinator.getAnalyticsManager()
        mainNavigator = coordinator.getMainNavigator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sent on every view creation, including rebuilds after returning to this screen.
        analyticsManager.trackEvent("claim_from_deals", null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        val application = requireActivity().application as ClaimComponentProvider
        // The next attach then builds a fresh component from the session.
        AppState.viewModelStoreOwner = null
        super.onDetach()
    }

    override fun onDestroyView() {
        // Unsetting the longer-lived adapters keeps them from holding on to the destroyed view's
        // lists.
        binding.thirdList.adapter = null
        binding.firstList.adapter = null
        binding.secondList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        binding.claimViewModel = viewModel

        binding.secondList.adapter = selectedDealsAdapter
        binding.firstList.adapter = datesAdapter
        binding.thirdList.adapter = retailersAdapter

        // The four listeners share one class and differ only by the index passed with the
        // fragment.
        binding.claimHandler.mIcon.setOnClickListener(ClaimClickListener(this, 0))

        binding.claimHandler.mLabel.setOnClickListener(ClaimClickListener(this, 1))

        binding.primaryButton.setOnClickListener(ClaimClickListener(this, 2))

        binding.secondaryButton.setOnClickListener(ClaimClickListener(this, 3))

        // Tied to viewLifecycleOwner, so these observers stop at onDestroyView and are not doubled
        // when the view is rebuilt.
        viewModel.retailerOptions.observe(viewLifecycleOwner, ClaimObserver(this, 3))

        viewModel.retailers.observe(viewLifecycleOwner, ClaimObserver(this, 4))

        viewModel.dateOptions.observe(viewLifecycleOwner, ClaimObserver(this, 0))

        viewModel.offers.observe(viewLifecycleOwner, ClaimObserver(this, 1))

        viewModel.selectedDeals.observe(viewLifecycleOwner, ClaimObserver(this, 2))

        // A claim already set when the view is built opens a dialog at once; a deal that does not
        // list the scanned barcode means an unknown barcode, which clears the current selections first.
        viewModel.claimLive.value?.let {
            if (!it.deal.barcodes.contains(viewModel.scannedBarcode)) {
                viewModel.clearSelections()

                mainNavigator.navigate(R.id.action_claimFragment_to_unknownBarcodeDialogFragment)
            } else {
                mainNavigator.navigate(R.id.action_claimFragment_to_scannedDealDialogFragment)
            }
        }
    }
}
