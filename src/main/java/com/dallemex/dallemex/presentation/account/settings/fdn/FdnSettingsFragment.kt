/*
 * Lists the view model's retailers and opens a retailer's credentials screen when one is chosen.
 * onAttach builds the view model factory and the navigator by hand from the current AppState
 * session. onViewCreated then binds the view model, attaches a lazily made adapter and observes
 * retailers and loading, which relies on onAttach having set the factory first.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import android.content.Context
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.settings.fdn.FdnSettingsComponentProvider
import com.dallemex.dallemex.presentation.DalleMexApplication
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment

import app.databinding.ToolbarRecyclerBinding
import app.di3.AppComponent
import app.di3.AppState
import app.di2.DependencyFactory
import app.main.Navigator
import app.forms.ForwardingObserver
import app.session.ServiceProviderFactory

import androidx.lifecycle.ViewModel
import app.di2.SetIntPreferenceUseCase
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.data.repositories.FdnRepository
import com.dallemex.domain.models.usecases.GetSupportedFdns
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import fdn.FdnSettingsInvokeFunction
import app.navigation.actions.ActionGlobalToFdnCredentialsFragment
import com.dallemex.domain.models.RetailerConfiguration
import javax.inject.Provider

class FdnSettingsFragment : BaseFragment<ToolbarRecyclerBinding>() {

    /**
     * Set in onAttach and read lazily by the viewModels delegate, so reading viewModel before
     * attach throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mainNavigator: Navigator

    override val layoutId: Int = R.layout.fragment_settings_fdn

    private val viewModel: FdnSettingsViewModel by viewModels { viewModelFactory }

    /**
     * Created on first access in onViewCreated and kept for the fragment's life, so a recreated
     * view reuses the same adapter.
     */
    val adapter = lazy(FdnSettingsAdapterFactory(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = requireActivity().application
        // Fails early when the application does not provide this screen
        application as FdnSettingsComponentProvider
        // Without an active session, attach fails with an IllegalStateException that carries no
        // message.
        val session = AppState.session ?: throw IllegalStateException()
        val sessionComponent = session.mainComponent
        // Throws ClassCastException unless the provider yields SafeSharedPreferences; this one
        // instance feeds both the use case and the view model.
        val safePreferences = session.appComponent.clientFactoryProvider.get() as SafeSharedPreferences
        // Builds a fresh view model on each call; ViewModelProvider calls it only when its store
        // has none, so rotation keeps the existing instance.
        val fdnSettingsViewModelProvider = Provider<ViewModel> {
            FdnSettingsViewModel(
                SetIntPreferenceUseCase(safePreferences),
                safePreferences,
                GetSupportedFdns(session.appComponent.converterProvider.get() as FdnRepository)
            )
        }
        // Two entries, keyed by class, for MainViewModel and FdnSettingsViewModel.
        val component = MapProviderFactory.builder<Class<out ViewModel>, ViewModel>(2)
        component.put(
            MainViewModel::class.java,
            sessionComponent.mainViewModelProvider as Provider<ViewModel>
        )
        component.put(FdnSettingsViewModel::class.java, fdnSettingsViewModelProvider)
        val viewModelProviders = component.build()

        // DoubleCheck memoizes the wrapped provider, but get is called at once, so each attach
        // makes one factory.
        val viewModelFactory =
            DoubleCheck.provider(DependencyFactory(viewModelProviders, 24) as Provider<Any>).get() as ViewModelProvider.Factory
        this.viewModelFactory = viewModelFactory

        val mainNavigator = sessionComponent.navigatorProvider.get()
        this.mainNavigator = mainNavigator
    }

    override fun onDestroyView() {
        // Detaches the adapter first, because the adapter outlives the view and would otherwise
        // keep the destroyed RecyclerView reachable.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun clearActionBar() {
        requireBaseActivity().setSupportActionBar(binding.toolbar)
        requireBaseActivity().resetToolbar()
        requireBaseActivity().setHomeIndicator(
            resources.getDrawable(R.drawable.ic_back_black_16dp, null),
            true
        )
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        // Setup recycler view
        val retailerAdapter = adapter.value
        binding.recyclerView.adapter = retailerAdapter
        // The layout must use a LinearLayoutManager or this cast throws; the divider follows its
        // orientation.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val orientation = layoutManager.orientation
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(binding.recyclerView.context, orientation)
        )

        // Tied to viewLifecycleOwner, so observers end with the view and are not doubled when it
        // is recreated.
        viewModel.retailers.observe(
            viewLifecycleOwner,
            ForwardingObserver(
                13,
                FdnSettingsInvokeFunction(this, 0)
            )
        )
        viewModel.loading.observe(
            viewLifecycleOwner,
            ForwardingObserver(
                13,
                FdnSettingsInvokeFunction(this, 1)
            )
        )
    }

    /** Opens the credentials of the retailer whose row was tapped. */
    fun onRetailerClick(retailer: RetailerConfiguration) {
        mainNavigator.navigate(ActionGlobalToFdnCredentialsFragment(retailer))
    }
}
