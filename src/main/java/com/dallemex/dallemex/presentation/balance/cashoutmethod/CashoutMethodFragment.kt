/*
 * Shows the user's balance with claim, history and extra-credit entry points, and logs analytics
 * events for the screen and for its taps. onCreate injects the dependencies before anything reads
 * them. onViewCreated then binds the layout to a balance view model that is shared across the
 * balance navigation graph and wires each tap to either a view model call or a navigation action.
 * The layout reads its values through that view model, and the userSummary observer only pushes
 * pending bindings when the summary changes.
 */
package com.dallemex.dallemex.presentation.balance.cashoutmethod

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.callbacks3.BottomMenuNavProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.balance.cashoutmethod.CashoutMethodComponentProvider
import com.dallemex.dallemex.presentation.balance.BalanceViewModel
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import app.databinding.CashoutMethodBinding
import javax.inject.Inject
import app.main.Navigator
import cashout.CashoutClickListener

class CashoutMethodFragment : BaseFragment<CashoutMethodBinding>() {

    override val layoutId = R.layout.fragment_cashout_method
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The instance is scoped to nav_graph_balance, so other destinations in that graph get the
     * same view model. The factory lambda runs on first access, which comes after injection in
     * onCreate.
     */
    private val balanceViewModel: BalanceViewModel by navGraphViewModels(R.id.nav_graph_balance) {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mainNavigator: Navigator
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var navigator: BottomMenuNavProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        (baseActivity.application as CashoutMethodComponentProvider).provideCashoutMethodComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The event is logged each time a view is created, so coming back from the back stack logs
        // it again.
        analyticsManager.logEvent("view_menu_changemydetails_payment", null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = balanceViewModel
        // These three views share one listener type and differ only by the index passed to it.
        binding.logoImage.setOnClickListener(CashoutClickListener(this, 0))
        binding.balanceLayout.setOnClickListener(CashoutClickListener(this, 1))
        binding.headerLayout.setOnClickListener(CashoutClickListener(this, 2))
        binding.claimButton.setOnClickListener {
            analyticsManager.logEvent("action_menu_cashout", null)
            balanceViewModel.claimBalance()
        }
        binding.historyList.setOnClickListener {
            findNavController().navigate(R.id.action_go_to_history)
        }
        binding.emptyLayout.setOnClickListener {
            // Both this layout and bonusCreditLayout open the same destination, and the analytics
            // campaign_type is the only thing that tells them apart.
            analyticsManager.logEvent("view_credit_info_click", bundleOf("campaign_type" to "invite"))
            findNavController().navigate(R.id.action_about_extra_credit)
        }
        binding.bonusCreditLayout.setOnClickListener {
            analyticsManager.logEvent("view_credit_info_click", bundleOf("campaign_type" to "bonus_credit"))
            findNavController().navigate(R.id.action_about_extra_credit)
        }
        balanceViewModel.userSummary.observe(viewLifecycleOwner) {
            // The layout reads data through binding.viewModel, so this observer only flushes
            // pending bindings at once instead of waiting for the next frame.
            binding.executePendingBindings()
        }
        // The summary is reloaded here only when the main view model's offersFetching flag is
        // true; otherwise the screen shows whatever the shared view model already holds.
        if (mainViewModel.offersFetching) balanceViewModel.loadUserSummary()
    }
}
