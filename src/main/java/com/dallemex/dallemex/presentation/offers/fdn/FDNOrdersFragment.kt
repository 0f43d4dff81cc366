/*
 * Runs scraping scripts in an embedded WebView to collect orders for a list of retailers, with the
 * view model holding the run's state and this fragment relaying script events into it. The
 * component is injected in onAttach, so the view model is ready to be configured from the
 * navigation arguments in onCreate. onViewCreated attaches the script runner and observers, and
 * each progress emission carrying data is passed to the runner to execute. Runner callbacks then
 * save scraped orders, retry failed iterations, pause for captchas, and move to the next retailer
 * or report failure. Shared state such as currentRetailerId, retailerAttempts and lastFailureId
 * lives on the view model and is read and written by these callbacks.
 */
package com.dallemex.dallemex.presentation.offers.fdn

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.offers.fdn.FDNOrdersComponentProvider
import com.dallemex.core.models.ScrapingStartMode
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.core.ui.BaseFragment
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.requests.SaveOrderRequest
import app.databinding.FdnOrdersBinding
import app.navigation.actions.ActionGlobalToFdnCredentialsFragment
import app.fdn.FDNOrdersFragmentArgs
import app.fdn.RetailerAdapter
import javax.inject.Inject
import kotlinx.coroutines.cancel
import app.logs.LogBuffer
import app.main.Navigator
import app.scripts.CaptchaStateListener
import app.scripts.OnScriptEventsListener
import app.scripts.OtpStateListener
import app.scripts.ScriptResult

/**
 * A fragment for refreshing orders from FDN retailers.
 */
class FDNOrdersFragment : BaseFragment<FdnOrdersBinding>(), OnScriptEventsListener, CaptchaStateListener, OtpStateListener {

    /**
     * Built through the injected factory on first access, so nothing may read it before injection
     * in onAttach has run.
     */
    val viewModel: FdnOrdersViewModel
        by viewModels { viewModelFactory }

    private val navArgs: FDNOrdersFragmentArgs
        by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var webViewScriptRunner: WebViewScriptRunner

    @Inject
    lateinit var mainNavigator: Navigator

    override val layoutId = R.layout.fragment_fdn_orders

    /**
     * Lazy so it is created only once the view uses it; a row click is routed to
     * onRetailerClicked.
     */
    private val adapter by lazy {
        RetailerAdapter(::onRetailerClicked)
    }

    /**
     * One buffer is handed to both the view model and the script runner, so their log lines end up
     * in the same place.
     */
    private val logger = LogBuffer()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (baseActivity.application as FDNOrdersComponentProvider)
            .provideFDNOrdersComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getString(R.string.fdn_orders_scraping_succeeded_description)
        val scrapeFailedDescription = getString(R.string.fdn_orders_scraping_failed_description)
        val scrapingStartMode = navArgs.scrapingStartMode

        // These fields are set before getSupportedRetailers is called. manualStart is true only
        // for MANUAL, and scraping is forced on only for AUTOMATIC; any other mode leaves scraping
        // as it was.
        viewModel.scrapeFailedDescription = scrapeFailedDescription
        viewModel.scrapingStartMode = scrapingStartMode
        viewModel._logger = logger
        viewModel.manualStart.value = scrapingStartMode == ScrapingStartMode.MANUAL
        if (scrapingStartMode == ScrapingStartMode.AUTOMATIC) {
            viewModel.scraping.value = true
        }
        viewModel.getSupportedRetailers()
    }

    /**
     * Cancelling the runner's scope stops script coroutines together with the view, and dropping
     * the adapter keeps the RecyclerView from holding onto it.
     */
    override fun onDestroyView() {
        webViewScriptRunner.scope.cancel()

        binding.offersList.adapter = null
        webViewScriptRunner.scope.cancel()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Keep the keyboard hidden while the screen is shown.
        activity?.window
            ?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
    }

    override fun onPause() {
        super.onPause()

        // Restore default behavior back
        activity?.window
            ?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
            )
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        // This fragment is passed as all three listeners, and the runner's scope follows the view
        // lifecycle, so its work ends when the view is destroyed.
        webViewScriptRunner
            .attach(
                binding.webView,
                forwardedCodes = emptyList(),
                this,
                this,
                this,
                null,
                controllerType = ControllerType.SCRAPE,
                logger = logger,
                scope = viewLifecycleOwner.lifecycleScope
            )

        binding.offersList.adapter = adapter
        // The cast assumes the list was given a LinearLayoutManager in the layout; any other
        // manager would throw here.
        binding.offersList.addItemDecoration(
            DividerItemDecoration(binding.offersList.context, (binding.offersList.layoutManager as LinearLayoutManager).orientation)
        )

        binding.actionButton.setOnClickListener {
            viewModel.startScrapping()
        }

        binding.fab.setOnClickListener {
            viewModel.startScrapping()
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            mainNavigator.navigate(it)
        }

        // Null progress and progress without data are both ignored; only a non-null payload is run
        // as a script.
        viewModel.progress.observe(viewLifecycleOwner) {
            it?.data?.let(webViewScriptRunner::run)
        }

        viewModel.retailers.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }

        // Only a true value has an effect; false does not hide the spinner, which is hidden only
        // when a captcha is detected.
        viewModel.isBusy.observe(viewLifecycleOwner) {
            if (it) showSpinner()
        }
    }

    fun onEmptyAction() {

    }

    // ######################################
    //  WebViewScriptRunner implementation
    // ######################################

    override fun onCaptchaCompleted() {
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            AutoTransition()
        )

        // Called after the user solves a captcha: scraping is marked active again and the bottom
        // bar replaces the WebView.
        viewModel.logScrapingMessage("250")
        viewModel.scraping.value = true

        showSpinner()
    }

    override fun onScrapedOrder(message: FdnScrapedOrderMessage) {
        val scriptResult = ScriptResult(
            isSuccess = true,
            title = getString(R.string.fdn_orders_scraping_succeeded_title),
            message = getString(R.string.fdn_orders_scraping_succeeded_description),
            webviewMessage = message.status
        )

        viewModel.logScrapingMessage("${message.status} ${message.orderId}")

        // The order is saved only while a retailer is current; if currentRetailerId is null, the
        // order is logged but not saved.
        viewModel.currentRetailerId?.let { retailerId ->
            val body = SaveOrderRequest(message.orderId, retailerId.toString(), message.data)

            viewModel.saveOrder.invoke(
                viewModel.viewModelScope,
                body,
                { viewModel.onOrderSaved(retailerId, scriptResult) },
                { viewModel.onSaveOrderFailed(it) }
            )
        }
    }

    /**
     * Retries the current retailer only when the last failure belongs to this attempt. For
     * example, with retailerAttempts 0, lastFailureId 0 and scriptRetries 3, nextAttempt is 1,
     * which is below 3, so scraping restarts. At retailerAttempts 2, nextAttempt 3 is not below 3,
     * so no retry happens. A null lastFailureId never retries.
     */
    override fun onIterationFinished(message: FdnIterationFinishedMessage) {
        viewModel.logScrapingMessage(message.status)
        viewModel.pendingId = message.restartOrdinal

        viewModel.lastScriptId = viewModel.retailerAttempts

        if (viewModel.lastFailureId != null && viewModel.lastFailureId == viewModel.retailerAttempts) {
            val nextAttempt = viewModel.retailerAttempts + 1

            if (nextAttempt < viewModel.scriptRetries) {
                viewModel.retailerAttempts = nextAttempt
                viewModel.startScrapping()
            }
        }
    }

    override fun onUnknownMessage(message: String) {
        viewModel.logScrapingMessage(message)
    }

    override fun onScriptFinished(message: String) {
        // Only the exact message "203" counts as success; any other string takes the failure path.
        val isSuccess = message == "203"

        val title: String
        val description: String

        if (isSuccess) {
            title = getString(R.string.fdn_orders_scraping_succeeded_title)
            description = getString(R.string.fdn_orders_scraping_succeeded_description)
        } else {
            title = getString(R.string.fdn_orders_scraping_failed_title)

            // "401", "402" and "403" each map to their own description with the retailer name
            // filled in; every other code gets the generic failure text.
            description = when (message) {
                "401" -> getString(
                    R.string.fdn_orders_scraping_invalid_credentials_description,
                    viewModel.retailerName
                )

                "402" -> getString(
                    R.string.fdn_orders_scraping_blocked_password_description,
                    viewModel.retailerName
                )

                "403" -> getString(
                    R.string.fdn_orders_scraping_account_locked_description,
                    viewModel.retailerName
                )

                else -> getString(R.string.fdn_orders_scraping_failed_description)
            }

            // Pan the window so a focused input stays above the keyboard.
            activity?.window
                ?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                )
        }

        val scriptResult = ScriptResult(
            isSuccess = isSuccess,
            title = title,
            message = description,
            webviewMessage = message
        )

        viewModel.logScrapingMessage(scriptResult.webviewMessage ?: message)

        // The lookup has to happen before currentRetailerId is cleared below, or it could never
        // match.
        val retailer = viewModel.retailers.value?.find {
            it.configuration.retailerId == viewModel.currentRetailerId
        }?.configuration

        viewModel.currentRetailerId = null

        viewModel._logger.log("${FdnOrdersViewModel::class.simpleName}.onScriptFinished() | succeeded: ${scriptResult.isSuccess}")

        // Success also requires that the retailer was found. A success with no matching retailer
        // is reported through onScriptFailed with a null retailerName.
        if (scriptResult.isSuccess && retailer != null) {
            viewModel.markRetailerCompleted(retailer.retailerId)
            viewModel.nextRetailer(scriptResult)
        } else {
            scriptResult.retailerName = retailer?.retailerName
            viewModel.onScriptFailed(scriptResult)
        }
    }

    /**
     * Pauses scraping and shows the WebView and the fab so the user can solve the captcha; the fab
     * restarts scraping.
     */
    override fun onCaptchaDetected() {
        TransitionManager.beginDelayedTransition(
            binding.containerLayout,
            AutoTransition()
        )

        viewModel.logScrapingMessage("550")
        viewModel.scraping.value = false

        binding.bottomBar.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.fab.visibility = View.VISIBLE
    }

    override fun onStatusMessage(message: String, isSuccess: Boolean) {
    }

    override fun onScriptStarted() {}

    override fun onShowLoading() {}

    override fun onHideLoading() {}

    override fun onOtpDetected(message: String, shortTimeout: Boolean) {}

    /**
     * Installs this screen's toolbar as the action bar, with a close icon as the home indicator.
     */
    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.enableHomeAsUp()
        baseActivity.setHomeIndicator(resources.getDrawable(R.drawable.ic_close_black_24dp, null), true)
    }

    /**
     * The chosen configuration is stored on the view model before navigating to the credentials
     * screen.
     */
    fun onRetailerClicked(configuration: RetailerConfiguration) {
        viewModel.pendingRetailer = configuration
        mainNavigator.navigate(ActionGlobalToFdnCredentialsFragment(configuration))
    }

    /**
     * The opposite of onCaptchaDetected's layout: the bottom bar is shown while the WebView and
     * fab are hidden.
     */
    fun showSpinner() {
        binding.bottomBar.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        binding.fab.visibility = View.GONE
    }
}
