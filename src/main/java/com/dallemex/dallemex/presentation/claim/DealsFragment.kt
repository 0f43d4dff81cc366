/*
 * Lists the deals still open to a claim and lets the user pick one, scan one or finish the claim.
 * Its ClaimViewModel is scoped to the claim navigation graph and shared with the claim dialogs.
 * Row taps reach it through the onDealClick and onScanDealClick extensions, and its LiveData
 * redraws the list.
 */
package com.dallemex.dallemex.presentation.claim

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.claim.adapters.DealsAdapter
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.claim.DealsComponentProvider
import com.dallemex.core.ui.BaseFragment
import app.databinding.ClaimListBinding
import javax.inject.Inject
import app.main.Navigator
import app.deals.ui.DealsObserver

class DealsFragment : BaseFragment<ClaimListBinding>() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var mainNavigator: Navigator


    val viewModel: ClaimViewModel by navGraphViewModels(R.id.nav_graph_claim) { viewModelFactory }

    val adapter: DealsAdapter by lazy {
        DealsAdapter(resources, this::onDealClick, this::onScanDealClick)
    }

    override val layoutId: Int
        get() = R.layout.fragment_deals

    /**
     * Both lateinit fields must be injected here before viewModel or mainNavigator is first read,
     * or that read throws.
     */
    override fun onViewReady() {
        (requireActivity().application as DealsComponentProvider).getDealsComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Runs before the observers are attached, so the availableDeals observer first receives
        // the already filtered list.
        processItems()
        binding.recyclerView.adapter = adapter
        binding.itemBinding.iconView.setOnClickListener { findNavController().navigateUp() }
        binding.itemBinding.labelText.setOnClickListener { viewModel.navigateToCompleteClaim() }
        viewModel.selectedDeal.observe(viewLifecycleOwner) {
            // The picked deal is the selected row; every row is rebound, so the one picked before closes.
            DealsObserver(this, 0).onChanged(ArrayList(listOfNotNull(it)))
            adapter.notifyDataSetChanged()
        }
        viewModel.availableDeals.observe(viewLifecycleOwner) {
            DealsObserver(this, 1).onChanged(it)
        }
        viewModel.uiEvent.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
    }

    override fun onDestroyView() {
        // The fragment keeps the adapter beyond this view, so it is detached here to let the old
        // RecyclerView go.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    // Offers every deal that has not been claimed yet
    private fun processItems(){
        val availableDeals = viewModel.availableDeals
        val items = ArrayList(viewModel.allDeals)
        // Each claimed deal removes at most one deal with its dealId, and with no claimed list all
        // deals stay. For example, three deals with one of them claimed leave two.
        viewModel.claimedDeals.value?.forEach { claimed ->
            items.find { item -> item.deal.dealId == claimed.deal.dealId }
                ?.let { items.remove(it) }
        }
        availableDeals.value = items
    }
}
