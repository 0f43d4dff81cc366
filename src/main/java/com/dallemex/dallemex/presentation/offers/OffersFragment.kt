/*
 * Shows the deals list, backed by the activity-scoped MainViewModel. On each view creation it
 * binds LiveData observers and attaches the lazily built adapter with its data observer. It also
 * hooks pull-to-refresh and toolbar taps to fetching or reloading, and chooses between a forced
 * fetch and a reload. onDestroyView undoes the adapter wiring. Save taps come back from the
 * adapter to onSaveOfferClick.
 */
package com.dallemex.dallemex.presentation.offers

import analytics.AnalyticsManager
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
import app.databinding.MainFragmentBinding
import com.dallemex.core.ui.ItemSpacingDecoration
import javax.inject.Inject
import app.main.Navigator
import app.offers.AdapterDataObserver
import app.offers.OffersNavigator
import app.offers.OffersObserver

class OffersFragment : BaseFragment<MainFragmentBinding>(){

    @Inject
    lateinit var dealsHelper: OffersNavigator

    @Inject
    lateinit var mainNavigator : Navigator

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    var dealsLoaded = false

    var amazonPromptShown = false

    override val layoutId: Int = R.layout.fragment_offers

    /**
     * Scoped to the host activity, so the same instance and its data outlive this fragment's view.
     */
    val mainViewModel : MainViewModel by activityViewModels()

    /**
     * Lives on the fragment, not the view, so it survives view recreation: the first onViewCreated
     * forces a fetch, and a later one, such as a return from the back stack, only reloads.
     */
    private var firstLoad: Boolean = true

    /**
     * Built on first use and then reused by every view this fragment creates.
     */
    val adapter by lazy(DealsAdapterFactory(this))

    private val adapterObserver = AdapterDataObserver(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as OffersComponentProvider).provideOffersComponent(this).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each LiveData gets its own OffersObserver, told apart by index and tied to the view
        // lifecycle, so updates stop once the view is destroyed.
        mainViewModel.notifications.observe(viewLifecycleOwner, OffersObserver(this, 0))
        mainViewModel.spinnerVisible.observe(viewLifecycleOwner, OffersObserver(this, 1))
        mainViewModel.fdnPrompt.observe(viewLifecycleOwner, OffersObserver(this, 2))
        mainViewModel.amazonPrompt.observe(viewLifecycleOwner, OffersObserver(this, 3))
        mainViewModel.dealCount.observe(viewLifecycleOwner, OffersObserver(this, 4))
        mainViewModel.fetchTrigger.observe(viewLifecycleOwner, OffersObserver(this, 5))

        binding.contentList.apply {
            adapter = this@OffersFragment.adapter
            addItemDecoration(ItemSpacingDecoration(2))
            // Inside apply, adapter resolves to the list's own property set just above, which is
            // why the line before needs the this@OffersFragment qualifier.
            adapter?.registerAdapterDataObserver(adapterObserver)
        }

        binding.refreshLayout.setOnRefreshListener {
            mainViewModel.fetchOffers(true)
        }

        binding.toolbarBinding.root.setOnClickListener {
            mainViewModel.loadOffers()
        }

        // The store lists what its offers type says; the saved tab leaves it at SAVED.
        mainViewModel.offersStore.offersType = OffersType.ALL
        if (firstLoad) {
            mainViewModel.fetchOffers(true)
            firstLoad = false
        } else {
            mainViewModel.loadOffers()
        }

        mainViewModel.offersType = OffersType.ALL
        binding.setViewModel(mainNavigator)
        binding.setMainHandler(mainViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        analyticsManager.logEvent("view_deals", null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so unregistering the observer and clearing the list's
        // adapter keep it from holding onto the destroyed list.
        adapter.unregisterAdapterDataObserver(adapterObserver)
        binding.contentList.adapter = null
        super.onDestroyView()
    }

    // Guests are sent to sign in; signed-in users toggle the deal's saved state.
    fun onSaveOfferClick(deal: Deal) {
        if (!mainViewModel.preferences.isLoggedIn()) {
            // Guests go to the sign-in sheet with request code 1100; the deal itself is left
            // unchanged.
            mainNavigator.navigateToAuthBottomSheet(1100)
        } else {
            // The current isFavourite flag picks the direction: a saved deal is removed and an
            // unsaved one is added.
            if (deal.isFavourite) {
                mainViewModel.removeFavourite(deal, false)
            } else {
                mainViewModel.addFavourite(deal, false)
            }
        }
    }
}
