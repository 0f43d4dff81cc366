package com.dallemex.dallemex.presentation.account.policies

import accountmenu.AccountMenuNavigator
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.policies.PoliciesComponentProvider
import com.dallemex.core.models.PolicyType
import com.dallemex.core.ui.BaseFragment
import app.databinding.RecyclerToolbarBinding
import kotlin.Pair
import policies.PolicyAdapter

/**
 * @usage this [Fragment] is responsible to show the policies list
 */
class PoliciesFragment : BaseFragment<RecyclerToolbarBinding>() {

    lateinit var accountNavigator: AccountMenuNavigator

    /**
     * @usage lazy initialised policy list adapter
     */
    private val adapter by lazy {
        // A clicked PolicyType is passed under the "policyType" key, the argument
        // PolicyDetailsFragment reads through navArgs.
        PolicyAdapter {
            accountNavigator.navigate(
                R.id.action_policiesFragment_to_policyDetailsFragment,
                bundleOf(Pair("policyType", it))
            )
        }
    }

    override val layoutId: Int = R.layout.fragment_policies

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement PoliciesComponentProvider, or this cast throws
        // ClassCastException on attach.
        val navComponent = (baseActivity.application as PoliciesComponentProvider).providePoliciesComponent()
        accountNavigator = AccountMenuNavigator(navComponent.provideNavigationController())
    }


    override fun onDestroyView() {
        // The lazy adapter lives as long as the fragment, so it is detached here before the view
        // goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        with(binding) {
            // Shows every PolicyType, in enum declaration order.
            adapter.submitList(PolicyType.values().toList())
            recyclerView.adapter = adapter
            // Each new view gets a fresh RecyclerView, so the divider is added once per view.
            recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL))
        }
    }

    override fun clearActionBar() {
        baseActivity.run {
            setToolbar(binding.toolbar)
            showActionBar()
            setNavigationIcon(this@PoliciesFragment.resources.getDrawable(R.drawable.ic_back_black_16dp, null), true)
        }
    }
}
