package com.dallemex.dallemex.presentation.bottommenu

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.callbacks3.BottomMenuAction
import app.callbacks3.BottomMenuCallback
import app.callbacks3.BottomMenuNavProvider
import app.callbacks3.BottomMenuObserver
import app.callbacks3.BottomMenuViewModel
import app.core.results.Success
import app.databinding.MainNavigationBinding
import app.main.Navigator
import com.dallemex.core.models.BottomNavigationState
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.core.ui.BaseFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.main.MainComponentProvider
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.domain.models.DealUser
import com.dallemex.domain.models.IndicatorUpdateType
import timer.TimeoutTimer

/**
 * The main host: the bottom bar (offers, saved, balance, account), the claim button and the tabs'
 * nested nav host. The bar's state lives in BottomMenuViewModel; the main view model's deep-link
 * flags switch tabs.
 */
class BottomMenuFragment : BaseFragment<MainNavigationBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mainNavigator: Navigator

    override val layoutId: Int
        get() = R.layout.fragment_bottom_menu

    val bottomMenuViewModel: BottomMenuViewModel by navGraphViewModels(R.id.nav_graph) {
        BottomMenuAction(this, 0)() as ViewModelProvider.Factory
    }

    val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    val navigator by lazy { BottomMenuNavProvider(this) }

    /** The running scrape's total-time countdown (set by the scraping screen), stopped by its result. */
    var happyTimer: TimeoutTimer? = null

    override fun onAttach(context: Context) {
        (requireActivity().application as MainComponentProvider).mainComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View) {
        binding.bottomBar.setOnOffersClickListener(BottomMenuAction(this, 1))
        binding.bottomBar.setOnSavedClickListener(BottomMenuAction(this, 2))
        binding.bottomBar.setOnBalanceClickListener(BottomMenuAction(this, 3))
        binding.bottomBar.setOnAccountClickListener(BottomMenuAction(this, 4))
        val claim = BottomMenuCallback(this, 0)
        binding.addButton.setOnClickListener { claim(it) }
        bottomMenuViewModel.state.observe(viewLifecycleOwner, BottomMenuObserver(this, 0))
        mainViewModel.fromLogin.observe(viewLifecycleOwner, BottomMenuObserver(this, 1))
        mainViewModel.deepLink.observe(viewLifecycleOwner, BottomMenuObserver(this, 2))
        mainViewModel.deals.observe(viewLifecycleOwner, BottomMenuObserver(this, 3))
        mainViewModel.filter.observe(viewLifecycleOwner, BottomMenuObserver(this, 4))
        mainViewModel.speedTestResults.observe(viewLifecycleOwner, BottomMenuObserver(this, 5))
        mainViewModel.offers.observe(viewLifecycleOwner, BottomMenuObserver(this, 6))
        mainViewModel.amazon.observe(viewLifecycleOwner, BottomMenuObserver(this, 7))
        mainViewModel.offersLoading.observe(viewLifecycleOwner, BottomMenuObserver(this, 8))
        // offers: a view made anew (back from a screen shown over the menu) marks the tab already
        // chosen, whose state the observer has handled; else a tap on the offers tab is dropped.
        ((bottomMenuViewModel.state.value as? Success<*>)?.content as? BottomNavigationState)?.let {
            binding.bottomBar.navigationState = it
            binding.bottomBar.updateMenuIcons()
        }
    }

    fun navigateToBalance() {
        bottomMenuViewModel.state.value = Success(BottomNavigationState.BALANCE)
    }

    fun navigateToAccount() {
        bottomMenuViewModel.state.value = Success(BottomNavigationState.ACCOUNT)
    }

    /** Starts a scrape in the scraping screen the bottom sheet hosts; it reports back here. */
    fun startScraping(mode: ScrapingStartMode, requestId: Long, dealUser: DealUser) {
        val scrapping = childFragmentManager.findFragmentById(R.id.scrapingFragment) as AmazonScrappingFragment
        scrapping.startScraping(mode, requestId, dealUser, this)
    }

    /** Shows the bottom sheet's indicator for the scrape's state; NONE shows none. */
    fun applyIndicatorUpdate(type: IndicatorUpdateType) {
        with(binding.toolbarInclude) {
            loadingProgress.isVisible = type == IndicatorUpdateType.IN_PROGRESS
            primaryImage.isVisible = type == IndicatorUpdateType.ACTION_NEEDED
            secondaryImage.isVisible = type == IndicatorUpdateType.SUCCESS
            closeImage.isVisible = type == IndicatorUpdateType.ERROR
        }
    }

    /** The scrape has ended (code: the host's or the timeout's): the countdown stops, the indicator shows the outcome. */
    fun updateScrapingResult(code: Int, success: Boolean) {
        happyTimer?.cancel()
        happyTimer = null
        applyIndicatorUpdate(if (success) IndicatorUpdateType.SUCCESS else IndicatorUpdateType.ERROR)
    }
}
