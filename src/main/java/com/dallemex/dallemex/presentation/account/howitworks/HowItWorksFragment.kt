/*
 * Lists help topics. Injection happens in onAttach, and onCreate asks the view model to load once.
 * onViewCreated binds the adapter and observes helpTopics: a list goes to the adapter, an error
 * goes to showError, and both stop the pull-to-refresh spinner. Pulling to refresh starts another
 * load through the same view model call. The adapter is given navigator::navigateToHowItWorksPage,
 * and the toolbar gets a back-arrow home indicator.
 */
package com.dallemex.dallemex.presentation.account.howitworks

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.howitworks.HowItWorksComponentProvider
import com.dallemex.core.ui.BaseFragment
import app.databinding.HowItWorksFragmentBinding
import app.ui.adapters.HowItWorksAdapter
import app.ui.adapters.HowItWorksNavigator
import javax.inject.Inject
import result.OnError
import app.core.results.Success

class HowItWorksFragment : BaseFragment<HowItWorksFragmentBinding>() {
    @Inject
    lateinit var navigator: HowItWorksNavigator

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read only when viewModel is first used, in onCreate. By then onAttach has
     * injected viewModelFactory.
     */
    private val viewModel by viewModels<HowItWorksViewModel> { viewModelFactory }

    /**
     * The adapter is created lazily once per fragment and outlives any single view. This is why
     * onDestroyView detaches it.
     */
    private val adapter by lazy {
        HowItWorksAdapter(navigator::navigateToHowItWorksPage)
    }

    override val layoutId: Int = R.layout.fragment_how_it_works

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (baseActivity.application as HowItWorksComponentProvider)
            .provideHowItWorksComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate rather than onViewCreated means a recreated view does not reload.
        // The new observer gets the last value LiveData holds.
        viewModel.getHelpTopics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This event is sent, with null parameters, every time the view is created, including when
        // it is recreated.
        analyticsManager.trackEvent("view_menu_faq", null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The RecyclerView is detached from the long-lived adapter, so the adapter keeps no link
        // to the old view hierarchy.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getHelpTopics()
        }
        binding.recyclerView.adapter = adapter
        viewModel.helpTopics.observe(viewLifecycleOwner) {
            // There is no branch for LoadingState, so loading values leave the spinner as it is.
            when (it) {
                is Success -> {
                    binding.refreshLayout.isRefreshing = false
                    adapter.submitList(it.data)
                }
                is OnError -> {
                    binding.refreshLayout.isRefreshing = false
                    showError(it.error)
                }
            }
        }
        // This lets layout binding expressions read the view model's LiveData.
        binding.viewModel = viewModel
    }

    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.clearSupportActionBar()
        baseActivity.changeSupportHomeIndicator(
            resources.getDrawable(R.drawable.ic_back_black_16dp, null), true
        )
    }
}
