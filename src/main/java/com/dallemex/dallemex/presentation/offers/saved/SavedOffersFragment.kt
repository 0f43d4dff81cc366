/*
 * Shows the saved offers list, driven by the activity-scoped MainViewModel. onCreate takes
 * analytics and navigators from a fragment component built by the application, and onCreateView
 * logs a screen event. onViewCreated wires pull-to-refresh, the adapter and observers, then sets
 * the SAVED type and fetches. Tapping save toggles a favourite, or sends logged-out users to the
 * auth sheet.
 */
package com.dallemex.dallemex.presentation.offers.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.offers.OffersComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.OffersType
import analytics.AnalyticsManager
import com.dallemex.core.ui.ItemSpacingDecoration
import app.databinding.SavedOffersBaseBinding
import app.main.Navigator
import app.offers.AdapterDataObserver
import app.offers.DealsAdapter
import app.offers.OffersNavigator
import app.offers.saved.SavedOffersObserver

class SavedOffersFragment : BaseFragment<SavedOffersBaseBinding>() {

    override val layoutId: Int = R.layout.fragment_saved_offers
    /**
     * Activity-scoped, so the offers type written in onViewCreated is also seen by other users of
     * this instance.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Lazy because navigator::navigateToOffer reads navigator, which is only assigned in onCreate.
     */
    val offersAdapter: DealsAdapter by lazy {
        DealsAdapter(
            navigator::navigateToOffer,
            ::onSaveOfferClick
        )
    }

    /**
     * Registered in each onViewCreated and removed in onDestroyView; the adapter outlives views,
     * and registering the same observer twice throws IllegalStateException.
     */
    private val adapterObserver = AdapterDataObserver(this, 1)

    lateinit var navigator: OffersNavigator
    lateinit var mainNavigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application must implement OffersComponentProvider or this cast throws; all three
        // fields are set before super.onCreate runs.
        val app = baseActivity.application as OffersComponentProvider
        val fragmentComponent = app.createFragmentComponent(this)

        analyticsManager = fragmentComponent.analyticsManager()
        mainNavigator = fragmentComponent.mainNavigator()
        navigator = OffersNavigator(1, fragment = fragmentComponent.fragment())

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Runs on every view creation, so returning to this screen from the back stack logs the
        // event again.
        analyticsManager.track(
            "favourites_list",
            mapOf(Pair("is_favourite", true))
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // Pull-to-refresh forces a sync, unlike the initial fetch below.
        binding.swipeRefresh.setOnRefreshListener { mainViewModel.fetchOffers(true) }

        with(binding.offersList) {
            adapter = offersAdapter

            addItemDecoration(ItemSpacingDecoration(2))
        }

        binding.offersList.adapter?.registerAdapterDataObserver(adapterObserver)

        binding.toolbarBinding.iconView.setOnClickListener {
            requireActivity().onBackPressed()
        }

        mainViewModel.refreshing.observe(viewLifecycleOwner, SavedOffersObserver(this, 0))
        mainViewModel.spinnerVisible.observe(viewLifecycleOwner, SavedOffersObserver(this, 1))

        // The type is set on both store and view model before the fetch. forceSync = false loads
        // the list from the start.
        val offersType = OffersType.SAVED
        mainViewModel.offersStore.offersType = offersType
        mainViewModel.offersType = offersType
        mainViewModel.fetchOffers(forceSync = false)

        binding.setOffer(mainNavigator)
        binding.setViewModel(mainViewModel)
    }

    override fun onDestroyView() {
        offersAdapter.unregisterAdapterDataObserver(adapterObserver)
        // Clearing the adapter lets the old RecyclerView be released while offersAdapter lives on
        // with the fragment.
        binding.offersList.adapter = null
        super.onDestroyView()
    }

    private fun onSaveOfferClick(deal: Deal) {
        // Logged-out users go to the auth sheet and the favourite state is left unchanged.
        if (!mainViewModel.preferences.isLoggedIn()) {
            mainNavigator.navigateToAuthBottomSheet(screenCode = 1100)
            return
        }

        // Toggles: a deal already marked favourite is removed, and any other deal is added.
        if (deal.isFavourite) mainViewModel.removeFavourite(deal, isYours = false)
        else mainViewModel.addFavourite(deal, isYours = false)
    }
}
