/*
 * Shows the account settings screen, binding a SettingsViewModel to its layout and recording a
 * view event each time the view is built. Dependencies are injected from a settings component
 * scoped to the parent fragment. After the view exists, a flag in the activity-scoped
 * MainViewModel is checked; when it is set and the user has an id, the flag is cleared and the
 * screen moves on to review settings. The screen also installs its own toolbar as the activity's
 * support action bar.
 */
package com.dallemex.dallemex.presentation.account.settings

import accountmenu.AccountMenuNavigator
import analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.settings.SettingsViewModel
import com.dallemex.dallemex.R
import app.databinding.SettingsFragmentBinding
import com.dallemex.dallemex.di.account.settings.SettingsComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import javax.inject.Inject
import notifications.NotificationManager2

class SettingsFragment : BaseFragment<SettingsFragmentBinding>() {
    @Inject lateinit var notificationManager: NotificationManager2

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var settingsNavigator: AccountMenuNavigator
    private val settingsViewModel: SettingsViewModel by viewModels { viewModelFactory }
    /**
     * Shared with the activity, so offersLoaded can be set elsewhere and still be seen here.
     */
    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    override val layoutId: Int = R.layout.fragment_settings

    /**
     * Injection must come before any read of the lazy view model delegates, which need
     * viewModelFactory; requireParentFragment throws if this fragment has no parent fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (baseActivity.application as SettingsComponentProvider)
            .provideSettingsComponent(requireParentFragment())
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fires on every view creation, including a return from the back stack.
        analyticsManager.track("view_menu_settings", null)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = settingsViewModel

        settingsViewModel.pushEnabledLiveData.observe(this.viewLifecycleOwner) {

        }

        // Consume the pending flag and go straight to the review settings screen
        if (mainViewModel.offersLoaded && settingsViewModel.preferences.getUserId() != null) {
            // Cleared before navigating so that coming back to this screen does not redirect
            // again.
            mainViewModel.offersLoaded = false
            settingsNavigator.navigate(R.id.action_settings_to_reviewSettingsFragment)
        }
    }

    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.hideActionBar()
        baseActivity.setHomeIndicator(resources.getDrawable(R.drawable.ic_back_black_16dp, null), true)
    }
}
