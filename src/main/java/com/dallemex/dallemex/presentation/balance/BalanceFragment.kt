/*
 * Shows the account balance screen, binding a BalanceViewModel shared across the balance
 * navigation graph together with the activity-wide MainViewModel. Dependencies come from the
 * application's balance component in onCreate. Pull-to-refresh and a "refresh" alert from
 * MainViewModel both call loadUserSummary. The view model's loading flag, payment state and UI
 * state then drive the refresh indicator, the payment dialogs and MainViewModel's model state.
 * Payment errors carrying an ApiException code of 128 or 135 get specific dialog messages, and
 * every other failure gets the generic error dialog.
 */
package com.dallemex.dallemex.presentation.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import analytics.AnalyticsManager
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.balance.BalanceComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import app.databinding.BalanceBindingBase
import app.ui.dialogs.DialogUtils
import com.dallemex.domain.models.exceptions.ApiException
import javax.inject.Inject
import app.callbacks3.BottomMenuNavProvider
import results.Error
import results.Finished

class BalanceFragment : BaseFragment<BalanceBindingBase>() {

    /**
     * Scoped to nav_graph_balance, so fragments in that graph share one instance; the factory
     * lambda is only read on first access, which must come after injection.
     */
    private val balanceViewModel: BalanceViewModel by navGraphViewModels(R.id.nav_graph_balance) {
        viewModelFactory
    }
    private val mainViewModel: MainViewModel by activityViewModels()
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var bottomMenuController: BottomMenuNavProvider

    override val layoutId: Int = R.layout.fragment_balance

    /**
     * Injection runs before super.onCreate so the factory and other injected fields are set before
     * base-class setup can reach them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as BalanceComponentProvider)
            .provideBalanceComponent()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Track analytics
        analyticsManager.track("view_menu_accountbalance", null)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = balanceViewModel

        // A pull always counts as user initiated, so MainViewModel is told to show the indicator
        // while this load runs.
        binding.refreshLayout.setOnRefreshListener {

            val userInitiated = true

            // Inform the main view model that we should show the alert indicator when loading
            mainViewModel.setRefreshing(userInitiated)

            // Load the display summary
            balanceViewModel.loadUserSummary()
        }

        // The content area and the action button both lead to the payment booking destination.
        binding.contentLayout.setOnClickListener {
            navController!!.navigate(R.id.toBookPayment)
        }

        binding.actionButton.setOnClickListener {
            navController!!.navigate(R.id.toBookPayment)
        }

        // An empty balance sends the user to the available categories instead.
        binding.emptyLayout.setOnClickListener {
            navController!!.navigate(R.id.toAvailableCategories)
        }

        // Only a false value stops the indicator; true or null leaves it as it is.
        balanceViewModel.isLoading.observe(viewLifecycleOwner, Observer { onLoadingStateChanged(it) })

        balanceViewModel.paymentState.observe(viewLifecycleOwner, Observer { onPaymentState(it) })

        // Every UI state, including loading, success and error events, is forwarded unchanged to
        // MainViewModel.
        balanceViewModel.uiState.observe(viewLifecycleOwner, Observer {
            // Inform the main model that the current state was handled
            mainViewModel.setModelState(it)
        })
        mainViewModel.alert.observe(viewLifecycleOwner, Observer { onAlert(it) })
    }

    private fun onLoadingStateChanged(value: Boolean?) {
        if (value == false) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Finished is matched by equality and Error by type; any other value is ignored.
     */
    private fun onPaymentState(paymentState: Any) {
        if (paymentState == Finished) {
            DialogUtils.showDialog(this, R.string.balance_payment_request_title, R.string.balance_payment_come_back_later_alert)
        } else if (paymentState is Error) {
            // A non-ApiException error gives a null code, which falls through to the generic error
            // dialog.
            handleErrorCode((paymentState.error as? ApiException)?.code)
        }
    }

    /**
     * Example: code 135 shows balance_payment_request_title with the another-payment message; null
     * or, say, 500 shows error_unknown_title and error_unknown_message.
     */
    override fun handleErrorCode(errorCode: Int?) {
        super.handleErrorCode(errorCode)
        var displayOnDialog = false
        // Zero is never shown, because messageId is only used when a matching branch has also set
        // displayOnDialog.
        var messageId = 0
        when (errorCode) {
            128 -> {
                displayOnDialog = true
                messageId = R.string.balance_payment_no_payment_method_error
            }
            135 -> {
                displayOnDialog = true
                messageId = R.string.balance_payment_another_payment_error
            }
        }
        if (displayOnDialog) {
            DialogUtils.showDialog(this, R.string.balance_payment_request_title, messageId)
        } else {
            DialogUtils.showDialog(this, R.string.error_unknown_title, R.string.error_unknown_message)
        }
    }

    /**
     * Receives any changing alerts from the main view model
     */
    private fun onAlert(alerts: String?) {
        // The indicator mirrors the main view model's balance refreshing flag on every alert.
        binding.refreshLayout.isRefreshing = mainViewModel.balanceRefreshing
        // We need to load the user summary
        if (alerts == "refresh") {
            balanceViewModel.loadUserSummary() // Non-user initiated does not show loading indicator
        }
    }

}
