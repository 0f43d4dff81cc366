/*
 * Shows one offer passed in through navigation arguments: a swipeable media pager, retailer labels
 * wrapped in a flex layout, product names, and buttons to share, save and open more info.
 * Dependencies are injected in onCreate from an application-level component, and then the media
 * for the deal is requested. LiveData from the screen's own view model feeds the media adapter and
 * save handling. LiveData from the activity-wide view model triggers sharing and video playback.
 * Adapters are detached when the view is destroyed, and the temporary shared image is removed when
 * the fragment itself is destroyed.
 */
package com.dallemex.dallemex.presentation.offers.details

import accountmenu.AccountMenuMenuCallbacks
import helper.FragmentHelper
import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.offers.details.OfferComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import com.dallemex.core.utils.images.IntentImageProvider
import android.support.v4.media.session.setClickAction
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.databinding.OfferDetailBinding
import javax.inject.Inject
import app.media3.OfferFragmentArgs
import app.media3.OfferImageAdapter
import app.media3.OfferProductAdapter
import app.media3.MediaViewModel
import app.main.Navigator
import app.offers.LabelFlexAdapter
import app.callbacks3.BottomMenuCallback
import androidx.core.os.bundleOf

class OfferFragment :
    BaseFragment<OfferDetailBinding>() {
    override val layoutId: Int = R.layout.fragment_offer

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: MediaViewModel by viewModels {
        viewModelFactory
    }
    val activityViewModel: MainViewModel by activityViewModels()
    private val navArgs: OfferFragmentArgs by navArgs()

    private lateinit var menuHost: MenuHost

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var mainNavigator: Navigator

    /**
     * Lazy because mainNavigator is only injected in onCreate, so building the adapter at
     * construction would read an uninitialised lateinit and throw.
     */
    private val mediaAdapter by lazy {
        OfferImageAdapter(mainNavigator::navigateToVideo)
    }

    private val offerAdapter = LabelFlexAdapter(LabelFlexAdapter.diffCallback)

    private val tagAdapter = OfferProductAdapter(OfferProductAdapter.DIFF_CALLBACK)

    @Inject
    lateinit var fragmentHelper: FragmentHelper

    private val menuProvider = AccountMenuMenuCallbacks(this, 1)

    @Inject
    lateinit var intentImageProvider: IntentImageProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        (baseActivity.application as OfferComponentProvider).provideOfferComponent().inject(this)
        super.onCreate(savedInstanceState)
        viewModel.getMediaResources(navArgs.deal)
        // The hosting activity serves as the menu host, which onViewCreated uses.
        menuHost = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so returning to this fragment from the back stack logs the
        // event again.
        analyticsManager.logEvent("view_deal", mapOf("dealid" to navArgs.deal.dealId))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Deletes the cached "offer.jpg" shared image
        intentImageProvider.removeTempImage()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so they are detached here to keep them from holding on to
        // the destroyed view hierarchy.
        with(binding) {
            vpMedia.adapter = null
            rvProductTags.adapter = null
            rvOfferTags.adapter = null
        }
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        binding.vpMedia.adapter = mediaAdapter
        binding.vpMedia.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.vpMedia.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Forwards the newly selected page index to the view model.
                viewModel.onMediaPageSelected(position)
            }
        })

        binding.secondaryButton.setOnClickListener {
            shareDeal()
        }

        binding.rvOfferTags.adapter = offerAdapter
        binding.rvOfferTags.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        // filterIsInstance drops every element that is not a String, nulls included. For example,
        // labels ["Vegan", null] become ["Vegan"].
        offerAdapter.submitList(navArgs.retailer.retailerLabels.filterIsInstance<String>())
        binding.rvProductTags.adapter = tagAdapter.also {
            it.submitList(navArgs.deal.productNames)
        }

        // Because the provider is tied to viewLifecycleOwner at RESUMED, its menu appears only
        // while resumed and is removed automatically when the view is destroyed.
        menuHost.addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        viewModel.mediaResources.observe(
            viewLifecycleOwner
        ) {
            mediaAdapter.submitList(it)
        }

        activityViewModel.shareDeal.observe(viewLifecycleOwner) { share ->
            if (share) {
                // Only a true value shares, and doneShare is called before sharing starts.
                activityViewModel.doneShare()
                shareDeal()
            }
        }

        activityViewModel.triggerVideo.observe(
            viewLifecycleOwner
        ) {
            mediaAdapter.triggerVideo(it)
        }

        // A save tapped on this view saves or unsaves the offer shown (or asks a logged-out user to log in).
        val savedBefore = viewModel.saveOfferEvent.value
        // LiveData hands a newly attached observer its current value. Capturing that value first
        // and comparing by identity (!==) ignores the replay, so only an event object posted after
        // this point reaches the callback.
        viewModel.saveOfferEvent.observe(viewLifecycleOwner) { if (it !== savedBefore) BottomMenuCallback(this, 6)(it) }

        // The primary button opens the offer's "tell me more" links.
        binding.buttonPrimary.setOnClickListener {
            mainNavigator.navigate(R.id.offerMoreInfoDialogFragment, bundleOf("deal" to navArgs.deal))
        }

        binding.saveText.setClickAction {
            viewModel.saveOffer()
        }

        // Posting defers the request until after onViewCreated returns. It asks again for the same
        // deal that was requested in onCreate.
        binding.root.post {
            viewModel.getMediaResources(navArgs.deal)
        }
    }

    /**
     * Installs this fragment's own toolbar on the base activity, makes it visible and gives it a
     * back icon.
     */
    override fun clearActionBar() {
        baseActivity.setToolbar(binding.toolbar)
        baseActivity.showToolbar()
        baseActivity.setToolbarNavigationIcon(
            resources.getDrawable(R.drawable.ic_back_black_16dp, null),
            true
        )
    }

    private fun shareDeal() {
        // Both the secondary button and the activity-level share flag end up here, and both share
        // the root view together with the deal from the arguments.
        activityViewModel.shareReady(binding.root, navArgs.deal)
    }
}
