/*
 * Lists the user's balance transactions in a RecyclerView with pull-to-refresh and a toolbar that
 * navigates back. The fragment-scoped view model starts loading as soon as it is created, and
 * swiping reloads it. Each Success emission replaces the adapter's whole list. Loading and error
 * emissions are left to the bound layout.
 */
package com.dallemex.dallemex.presentation.balance.history

import adapter.BalanceHistoryAdapter
import analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.balance.history.BalanceHistoryComponentProvider
import com.dallemex.core.ui.BaseFragment
import app.databinding.BalanceHistoryBinding
import javax.inject.Inject
import app.main.Navigator
import app.core.results.Success

class BalanceHistoryFragment : BaseFragment<BalanceHistoryBinding>() {

    override val layoutId = R.layout.fragment_balance_history
    private val historyViewModel by viewModels<BalanceHistoryViewModel> { viewModelFactory }
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The adapter starts empty, so the list draws no rows until the first successful load arrives.
     */
    private val transactionAdapter = BalanceHistoryAdapter().also { it.items = emptyList() }
    @Inject lateinit var mainNavigator: Navigator
    @Inject lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        (baseActivity.application as BalanceHistoryComponentProvider).provideBalanceHistoryComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        analyticsManager.logEvent("view_menu_receiptactivity", null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = historyViewModel
        binding.historyList.run {
            adapter = transactionAdapter
            // This relies on the layout already setting a LinearLayoutManager, because the cast
            // throws otherwise. The dividers follow that manager's orientation.
            val orientation = (layoutManager as LinearLayoutManager).orientation
            addItemDecoration(DividerItemDecoration(context, orientation))
        }
        binding.swipeRefresh.setOnRefreshListener {
            // A reload first sets the view model's state to Loading and then to the new result.
            historyViewModel.getTransactions()
        }
        binding.claimButton.setOnClickListener {
            // This tap only logs an event and does not navigate.
            analyticsManager.logEvent("action_menu_cashouttab", null)
        }
        binding.toolbar.setOnClickListener {
            findNavController().navigateUp()
        }
        historyViewModel.transactions.observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                // Null data becomes an empty list. The whole list is swapped, so every row is
                // redrawn.
                transactionAdapter.items = result.data.orEmpty()
                transactionAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun clearActionBar() {
        // The toolbar becomes the support action bar with a back icon, and its click listener
        // above performs the navigateUp.
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.showActionBar()
        baseActivity.setHomeIndicator(
            resources.getDrawable(R.drawable.ic_back_black_16dp, null),
            true
        )
    }

}
