package com.dallemex.dallemex.presentation.offers.reviews

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.callbacks3.BottomMenuCallback
import app.databinding.OfferReviewBinding
import app.main.Navigator
import app.navigation.actions.ActionGlobalAddReviewFragment
import app.presentation.OfferReviewFragmentArgs
import app.presentation.ReviewMediaViewModel
import app.presentation.ReviewWebViewClient
import com.dallemex.core.ui.BaseFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.offers.reviews.OfferReviewComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel

/**
 * An offer's review page: its images, its text and terms in a WebView, and a button that opens
 * the review form. The WebView's page load times feed the main view model's speed test, and a
 * poor or missing connection is shown once.
 */
class OfferReviewFragment : BaseFragment<OfferReviewBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var navigator: Navigator

    override val layoutId: Int = R.layout.fragment_offer_review

    private val args: OfferReviewFragmentArgs by navArgs()

    val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    private val viewModel: ReviewMediaViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        (requireActivity().application as OfferReviewComponentProvider)
            .provideOfferReviewComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View) {
        binding.mViewModel = viewModel
        binding.invalidateAll()
        requireBaseActivity().setSupportActionBar(binding.toolbar)
        binding.webView.webViewClient = ReviewWebViewClient(this)
        args.deal.termsAndConditions?.let {
            binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
        binding.retryButton.setOnClickListener {
            navigator.navigate(ActionGlobalAddReviewFragment(args.deal))
        }
        mainViewModel.speedTestState.observe(viewLifecycleOwner) { BottomMenuCallback(this, 10).invoke(it) }
    }

    fun showSpeedTestError() {
        showToast(R.string.offer_review_speed_test_error)
    }
}
