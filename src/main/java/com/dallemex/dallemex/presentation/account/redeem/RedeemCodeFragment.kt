/*
 * Hosts the redeem code screen: it wires the code field's focus and Done listeners and observes
 * the view model's redeem result. Failures become error dialogs, and a success becomes a toast
 * plus calls on the navigation-graph view model. Dependencies are injected in onAttach, before
 * onCreateView logs the screen view, and a non-blank code from the navigation arguments is
 * redeemed straight away.
 */
package com.dallemex.dallemex.presentation.account.redeem

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import args.RedeemCodeFragmentArgs
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.redeem.RedeemCodeComponentProvider
import com.dallemex.core.ui.BaseFragment
import app.databinding.RedeemCodeBinding
import app.ui.dialogs.DialogUtils
import app.core.results.Success
import app.core.results.ErrorResult
import javax.inject.Inject
import app.callbacks3.BottomMenuViewModel

class RedeemCodeFragment : BaseFragment<RedeemCodeBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutId: Int = R.layout.fragment_redeem_code

    /**
     * Scoped to the whole nav_graph, so this instance is shared with the other destinations of
     * that graph rather than owned by this fragment.
     */
    private val navGraphViewModel: BottomMenuViewModel by navGraphViewModels(R.id.nav_graph) {
        viewModelFactory
    }

    /**
     * Fragment-scoped and public because the focus and editor-action listeners reach it through
     * the fragment.
     */
    val viewModel: RedeemCodeViewModel by viewModels { viewModelFactory }

    private val navArgs: RedeemCodeFragmentArgs by navArgs()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun handleErrorCode(errorCode: Int?) {
        super.handleErrorCode(errorCode)
        val title: Int
        val message: Int
        when (errorCode) {
            // The redeem code does not exist
            126 -> {
                title = R.string.enter_code_not_exist_error_title
                message = R.string.enter_code_not_exist_error_message
            }

            else -> {
                // Any other code, null included, falls back to the generic unknown-error dialog.
                title = R.string.error_unknown_title
                message = R.string.error_unknown_message
            }
        }
        DialogUtils.showDialog(this, title, message)
    }

    override fun clearActionBar() {
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.hideTitle()
        baseActivity.setHomeIndicator(resources.getDrawable(R.drawable.ic_close_black_24dp, null), true)
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel
        binding.setRedeemOption {
            navGraphViewModel.onRedeemCodeTapped()
        }
        // A failure shows its error dialog (handleErrorCode); the rest runs once the code is
        // redeemed, while the binding shows the loading state.
        viewModel.redeemResult.observe(viewLifecycleOwner) {
            (it as? ErrorResult)?.consumeError()?.let { error -> showError(error) }
            // Loading and error results stop here, so only a Success reaches the toast and the
            // navigation calls.
            if (it !is Success<*>) return@observe
            showToast(R.string.code_redeemed)

            navGraphViewModel.invalidate()
            navGraphViewModel.onCodeRedeemSuccessful()
        }
        binding.codeInput.onFocusChangeListener =
            RedeemCodeFocusListener(this)
        binding.codeInput.setOnEditorActionListener(
            RedeemCodeEditorActionListener(
                this
            )
        )

        // Automatically redeem a code passed in via the navigation arguments.
        val codeFromArgs = navArgs.code
        // Null, empty or whitespace-only arguments skip auto-redeem, and the value is set first
        // because redeemCode reads codeInput.
        if (!codeFromArgs.isNullOrBlank()) {
            viewModel.codeInput.value = codeFromArgs
            viewModel.redeemCode()
        }
    }

    /**
     * The cast throws unless the application implements RedeemCodeComponentProvider, and injecting
     * here fills viewModelFactory and analyticsManager before the lazy view models or onCreateView
     * use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (baseActivity.application as RedeemCodeComponentProvider)
            .provideRedeemCodeComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        analyticsManager.logEvent("view_menu_entercode", null)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
