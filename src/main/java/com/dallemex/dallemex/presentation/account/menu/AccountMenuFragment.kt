/*
 * Builds the account menu screen from two view models: a fragment-scoped one holding login and
 * logout state, and an activity-scoped MainViewModel shared with other screens for deals, filter
 * and Amazon state. In onCreate the fragment injects its fields from a component held by the
 * application, then takes the activity as its menu host. onViewCreated binds the navigators and
 * view model to the layout, attaches click handlers and LiveData observers tied to the view
 * lifecycle, and registers the menu provider. onDestroyView undoes the per-view work by releasing
 * the component and removing the menu provider.
 */
package com.dallemex.dallemex.presentation.account.menu

import accountmenu.AccountMenuClickHandler
import accountmenu.AccountMenuFactoryProvider
import accountmenu.AccountMenuMenuCallbacks
import accountmenu.AccountMenuNavigationListener
import accountmenu.AccountMenuObserver
import accountmenu.AccountMenuNavigator
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.menu.AccountMenuComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import app.databinding.AccountMenuBinding
import androidx.navigation.ActionOnlyNavDirections
import javax.inject.Inject
import app.main.Navigator
import notifications.NotificationManager2
import viewextensions.setOnViewClickListener

class AccountMenuFragment : BaseFragment<AccountMenuBinding>() {
    override val layoutId: Int = R.layout.fragment_account_menu
    private lateinit var menuHost: MenuHost
    private val menuProvider = AccountMenuMenuCallbacks(this, 0)
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var sessionManager: NotificationManager2
    @Inject
    lateinit var accountNavigator: AccountMenuNavigator
    @Inject
    lateinit var mainNavigator: Navigator
    /**
     * Both factory producers are called only on first access, which happens in onViewCreated,
     * after onCreate has injected the fields.
     */
    val viewModel: AccountMenuViewModel by viewModels(factoryProducer = AccountMenuFactoryProvider(this, 0))
    val mainViewModel: MainViewModel by activityViewModels(factoryProducer = AccountMenuFactoryProvider(this, 1))
    var lastClickTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // The account menu component is cached by the application until released in onDestroyView
        (baseActivity.application as AccountMenuComponentProvider).provideAccountMenuComponent(this).inject(this)
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState)
        menuHost = requireActivity()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        (baseActivity.application as AccountMenuComponentProvider).releaseAccountMenuComponent()
        menuHost.removeMenuProvider(menuProvider)
    }
    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.disableHomeUp()
        baseActivity.setCloseIcon(false)
    }
    override fun onViewCreated(view: View) {
        binding.navigator = mainNavigator
        binding.presenter = accountNavigator
        binding.accountMenu = viewModel
        binding.menuItem3.root.setOnViewClickListener(AccountMenuClickHandler(this, 0))
        binding.menuItem1.root.setOnViewClickListener(AccountMenuClickHandler(this, 1))
        binding.menuItem2.root.setOnViewClickListener(AccountMenuClickHandler(this, 2))
        binding.menuItem6.root.setOnClickListener(AccountMenuNavigationListener(this, 0))
        binding.menuItem5.root.setOnClickListener(AccountMenuNavigationListener(this, 1))
        binding.menuItem4.root.setOnClickListener(AmazonLinkClickListener(this))
        viewModel.logOutState.observe(viewLifecycleOwner, AccountMenuObserver(this, 0))
        viewModel.getUserSummaryState()
        mainViewModel.deals.observe(viewLifecycleOwner, AccountMenuObserver(this, 3))
        mainViewModel.filter.observe(viewLifecycleOwner, AccountMenuObserver(this, 1))
        mainViewModel.amazon.observe(viewLifecycleOwner, AccountMenuObserver(this, 2))
        // The provider is active only while the view lifecycle is at least RESUMED, and it is
        // dropped when that view is destroyed.
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // This is a one-time redirect to settings: the shared offersLoaded flag is cleared before
        // navigating, so coming back to this screen does not redirect again, and a null loggedIn
        // value counts as logged out.
        if (mainViewModel.offersLoaded && viewModel.loggedIn.value == true) {
            mainViewModel.offersLoaded = false
            accountNavigator.navigate(ActionOnlyNavDirections(R.id.action_account_to_settingsFragment))
        }
    }
    fun navigateToRedeemCode(code: String?) {
        // Logged-in users open the redeem screen with the code, which may be null, under the key
        // "code"; everyone else is sent to the auth bottom sheet.
        if(viewModel.loggedIn.value == true) {
            mainNavigator.navigate(R.id.action_global_redeemCodeFragment, bundleOf("code" to code))
        } else {
            mainNavigator.navigateToAuthBottomSheet(1105)
        }
    }
}
