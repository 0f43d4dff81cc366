package com.dallemex.dallemex.presentation.account.policies

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.policies.policydetails.PolicyDetailsComponentProvider
import com.dallemex.core.ui.BaseFragment
import app.databinding.PolicyDetailsBinding
import policies.PolicyDetailsFragmentArgs
import policies.PolicyDetailsViewModel
import policies.documentOf

/**
 * @usage this [Fragment] is responsible to show policy details
 */
class PolicyDetailsFragment : BaseFragment<PolicyDetailsBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * @usage lazily created ViewModel instance
     */
    private val viewModel by viewModels<PolicyDetailsViewModel> {
        viewModelFactory
    }

    /**
     * @usage navigation argument from PoliciesFragment with policy type
     */
    private val navArgs: PolicyDetailsFragmentArgs by navArgs()

    override val layoutId: Int = R.layout.fragment_policy_details

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement PolicyDetailsComponentProvider. The factory is set in
        // onAttach, so it exists before viewModel is first read in onViewCreated.
        viewModelFactory = (baseActivity.application as PolicyDetailsComponentProvider)
            .providePolicyDetailsComponent()
            .provideViewModelFactory()
    }

    override fun onViewCreated(view: View) {
        with(binding) {
            val policyType = getString(navArgs.policyType.titleResId)
            // The binding's policyUrl variable receives the localized policy title; the page
            // address comes later from the view model.
            this.policyUrl = policyType
            webView.setHorizontalScrollBarEnabled(false)

            viewModel.getPolicies()
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so it never touches a stale binding.
            viewModel.policies.observe(viewLifecycleOwner) { data ->
                binding.bindData(data.documentOf(navArgs.policyType))
            }
        }
    }

    override fun clearActionBar() {
        baseActivity.run {
            setToolbar(binding.toolbar)
            showActionBar()
            setNavigationIcon(this@PolicyDetailsFragment.resources.getDrawable(R.drawable.ic_back_black_16dp, null), true)
        }
    }

    /**
     * @usage shows the policy's document (HTML) in the WebView
     * @param policyUrl the policy's document
     */
    private fun PolicyDetailsBinding.bindData(policyUrl: String?) {
        // A null document shows an empty page, in the same page template as the help topics.
        webView.loadDataWithBaseURL(null, resources.getString(R.string.web_view_html_static_content, 16, policyUrl ?: ""), "text/html", Charsets.UTF_8.name(), null)
    }
}
