/*
 * Routes deep links and refreshes data for the main screen. onCreate injects dependencies before
 * super.onCreate and registers a notification channel on Android O and later. Each onResume turns
 * a link in the current intent into flags or a pending deal id on the shared MainViewModel, then
 * clears the link. onNewIntent swaps in the new intent so the next onResume routes it. onResume
 * also refetches offers once the stored activity time is older than the timeout and no spinner is
 * showing.
 */
package com.dallemex.dallemex.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.base.dialogs.BaseThemedActivity
import app.callbacks.PlatformApiCompat
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.main.MainComponentProvider
import javax.inject.Inject
import app.main.Navigator
import notifications.NotificationManager2

class MainActivity : BaseThemedActivity() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sessionManager: NotificationManager2

    override fun getLayoutId() = R.layout.activity_main
    val viewModel: MainViewModel by viewModels { viewModelFactory }
    private var lastActiveTime: Long = 0
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours, held as an Int and widened when added to the
     * Long at the timeout check.
     */
    private val sessionTimeoutMillis = 2 * 60 * 60 * 1000

    override fun onPreContentSet() {
        viewModel.clearUserDetails()
    }

    private fun handleDealLink() {
        // runCatching absorbs the exception requireNotNull throws when the link has no path
        // segment, so nothing is set. A link ending in /deal/123 stores "123".
        kotlin.runCatching {
            val dealId = requireNotNull(intent.data?.lastPathSegment)
            viewModel.pendingDealId = dealId
            viewModel.offers.value = true
        }
    }

    private fun handleUserLink() {
        kotlin.runCatching {
            val pathLink = requireNotNull(intent.data?.lastPathSegment)
            // A segment matching none of these branches changes nothing.
            when (pathLink) {
                "change_details" -> {
                    viewModel.deepLink.value = true
                }

                "open_settings" -> {
                    viewModel.filter.value = true
                }

                "open_account_balance" -> {
                    viewModel.fromLogin.value = true
                }

                "receipt_activity" -> {
                    viewModel.offersLoading.value = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MainComponentProvider).provideMainComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            val description = getString(R.string.app_name)
            PlatformApiCompat.noOp()
            // The channel's name and description both come from the app name string.
            val mChannel = PlatformApiCompat.createFallbackChannel(name)
            mChannel.description = description
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // Starts the inactivity clock that onResume compares against the timeout.
        lastActiveTime = System.currentTimeMillis()

        viewModel.notificationManager
    }

    override fun onDestroy() {
        (application as MainComponentProvider).releaseMainComponent()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Route an incoming deep link, then consume it
        if (intent.data != null) {
            val data = intent.data
            // Pops back to bottomMenuFragment, keeping it, so routing starts from that
            // destination.
            Navigation.findNavController(navigator.activity, R.id.navContainerMain).popBackStack(R.id.bottomMenuFragment, false)
            if (data?.host == "www.receipt-rewards.example") {
                // The /deals check must precede /deal: any URL containing ".../deals" also
                // contains ".../deal".
                if (data.toString().contains("receipt-rewards.example/deals")) {
                    viewModel.offers.value = true
                } else if (data.toString().contains("receipt-rewards.example/deal")) {
                    handleDealLink()
                } else if (data.toString().contains("receipt-rewards.example/faq")) {
                    viewModel.deals.value = true
                } else if (data.toString().contains("receipt-rewards.example/user")) {
                    handleUserLink()
                } else if (data.toString().contains("receipt-rewards.example/open_enter_code")) {
                    // lastPathSegment may be null here and is stored as is.
                    val dealId = intent.data?.lastPathSegment
                    viewModel.amazon.value = true
                    viewModel.pendingDealId = dealId
                }
            } else {
                // Links on other hosts use the host itself as the route, and unknown hosts do
                // nothing.
                when (data?.host) {
                    "deals" -> {
                        viewModel.offers.value = true
                    }

                    "deal" -> {
                        handleDealLink()
                    }

                    "faq" -> {
                        viewModel.deals.value = true
                    }

                    "user" -> {
                        handleUserLink()
                    }

                    "enter_code" -> {
                        val dealId = intent.data?.lastPathSegment
                        viewModel.amazon.value = true
                        viewModel.pendingDealId = dealId
                    }
                }
            }
            // Clearing the data keeps the same link from being routed again on a later resume.
            intent.data = null
        }
        // Reload offers when returning after the session timeout
        if (lastActiveTime + sessionTimeoutMillis < System.currentTimeMillis()) {
            // If spinnerVisible is true or null, nothing is fetched and the time is not reset, so
            // a later resume tries again.
            if (viewModel.spinnerVisible.value == false) {
                viewModel.fetchOffers(true)
                lastActiveTime = System.currentTimeMillis()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onResume reads the activity's intent, so replacing it here makes a link delivered to a
        // running activity get routed.
        setIntent(intent)
    }
}
