/*
 * Routes a view click to one handler chosen by kind, casting target and argument to the types that
 * kind expects, so a mismatched pair fails with ClassCastException only when the view is clicked.
 * Kind 0 debounces an arbitrary callback, kind 5 submits a typed code to a web-view script runner,
 * and the other kinds pass the argument, or a configuration taken from it, to a callback held by
 * an adapter.
 */
package app.ui.wrappers

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.dallemex.dallemex.presentation.account.poc.AmazonScrappingFragment
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.core.models.PolicyType
import com.dallemex.domain.models.HelpTopic
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.TellMeMoreUrl
import com.dallemex.domain.models.api.ScriptStep
import app.claim.adapters.RetailersAdapter
import app.claim.adapters.SelectedDealsAdapter
import deals.ClaimSummary
import app.receipts.ReceiptPhotoAdapter
import app.ui.adapters.HowItWorksAdapter
import app.databinding.PocBinding
import policies.PolicyAdapter
import offers.TellMeMoreAdapter
import app.fdn.RetailerAdapter
import fdn.RetailerConfigurationAdapter
import app.presentation.RetailerReviewAdapter
import app.ixrotia.AddIxroTiaAdapter
import app.domain.models.RrpFaq
import app.settings2.NormeNoAdapter
import app.ui.dialogs.DialogUtils
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

/**
 * Shared View.OnClickListener; [kind] selects the handler that receives the click.
 * Kind 0 ignores clicks that come within 200 ms of the last accepted one.
 */
class ClickListenerWrapper(val target: Any?, val kind: Int, val argument: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The LongRef holds the time of the last accepted click and is updated on
                // acceptance. Example: last accepted at 1000 ms, a click at 1150 gives 150, which
                // is below 200, so it is dropped; a click at 1200 passes and the ref becomes 1200.
                if (SystemClock.elapsedRealtime() - (target as Ref.LongRef).element >= 200) {
                    target.element = SystemClock.elapsedRealtime()
                    (argument as (View?) -> Any?).invoke(view)
                }
            }

            1 -> {
                val adapter = target as RetailersAdapter
                val retailer = argument as Retailer
                // When the adapter is selectable, a click clears the selection and ignores this
                // retailer.
                if (adapter.isSelectable) adapter.onRetailerCleared.invoke() else adapter.onRetailerSelected.invoke(retailer)
            }

            2 -> {
                (target as SelectedDealsAdapter).onDealClicked.invoke(argument as ClaimSummary)
            }

            // The callback is nullable, so the click does nothing when none is set.
            3 -> {
                (target as ReceiptPhotoAdapter).onItemsChanged?.invoke(argument as Uri)
            }

            4 -> {
                (target as HowItWorksAdapter).listener.invoke(argument as HelpTopic)
            }

            5 -> {
                val adapter= (target as PocBinding)
                val f = argument as AmazonScrappingFragment
                // Before the code is sent, the second layout is hidden, the default progress
                // message is posted, the web view is shown only in debug mode, and the keyboard is
                // hidden.
                adapter.layoutTwo.visibility = View.GONE
                adapter.viewModel?.postMessage(f.defaultScrappingProgressMessage,true)
                if (f.amazonDebug) f.scrappingBinding.webView.visibility = View.VISIBLE else f.hideWebView()
                DialogUtils.hideKeyboard(f)
                val scriptRunner = f.webViewScriptRunner
                val text = adapter.codeInput.text.toString()

                val currentStep: ScriptStep? = scriptRunner.currentStep
                if (currentStep != null && currentStep.script != null) {
                    // The params are copied into a new insertion-ordered map and then assigned
                    // back, so the runner's existing map object is replaced rather than changed.
                    val inputParams: MutableMap<String, String> = LinkedHashMap<String, String>()
                    inputParams.putAll(scriptRunner.params)
                    // The entered code goes under one of two template keys, chosen by whether the
                    // runner is already active.
                    inputParams[if (scriptRunner.isActive) "{com.dallemex.second2facode}" else "{com.dallemex.code2fa}"] =
                        text
                    scriptRunner.params = inputParams
                    scriptRunner.isScriptRunning = true
                    // The template is filled only after params are replaced, so its placeholders
                    // receive the new code.
                    val script: String? =
                        scriptRunner.fillTemplate(scriptRunner.currentStep?.script)
                    if (script != null) {
                        // The filled script runs on the main looper after an 8000 ms delay; a null
                        // result from fillTemplate schedules nothing.
                        Handler(Looper.getMainLooper())
                            .postDelayed({ scriptRunner.evaluateJavascript(script, null) }, 8000)
                    }
                }

                // The input is cleared and the status view reset even when there is no current
                // step or script.
                adapter.codeInput.setText("")
                f.visibleStatusView = null
            }

            6 -> {
                (target as PolicyAdapter).onPolicyClick.invoke(argument as PolicyType)
            }

            7 -> {
                (target as TellMeMoreAdapter).onUrlClick.invoke(argument as TellMeMoreUrl)
            }

            // The adapter callback receives the retailer's configuration, not the
            // SelectableRetailer itself.
            8 -> {
                (target as RetailerAdapter).onRetailerClick.invoke((argument as SelectableRetailer).configuration)
            }

            9 -> {
                (target as RetailerConfigurationAdapter).onRetailerClick.invoke(argument as RetailerConfiguration)
            }

            10 -> {
                (target as RetailerReviewAdapter).clickListener.invoke((argument as SelectableRetailer).configuration)
            }

            11 -> {
                (target as AddIxroTiaAdapter).itemClickListener.invoke((argument as RrpFaq))
            }

            else -> {
                (target as NormeNoAdapter).onRetailerClick.invoke((argument as RetailerConfiguration))
            }
        }
    }
}
