/*
 * Bottom sheet that shows the deal just scanned, read from the ClaimViewModel shared over the
 * claim navigation graph. The layout binds to that view model directly, and the deal's first image
 * is loaded with Glide. Saving hands the scan back to the view model before the sheet closes.
 */
package com.dallemex.dallemex.presentation.claim

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.claim.ScannedDealComponentProvider
import com.dallemex.core.ui.BaseBottomSheetDialogFragment
import app.databinding.ScannedDealBindingBase
import javax.inject.Inject
import units.Dp

class ScannedDealDialogFragment : BaseBottomSheetDialogFragment<ScannedDealBindingBase>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ClaimViewModel by navGraphViewModels(R.id.nav_graph_claim) { viewModelFactory }

    override val layoutId: Int
        get() = R.layout.fragment_scanned_deal_bottom_sheet

    override fun onAttach(context: Context) {
        // Injection follows super.onAttach and comes before onViewCreated, where viewModel is
        // first read.
        super.onAttach(context)
        (requireActivity().application as ScannedDealComponentProvider).getScannedDealComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and taps outside do not close the sheet; its button does.
        isCancelable = false
        binding.claimViewModel = viewModel
        // Only the first image URL is used; with no scanned deal or no images, nothing is loaded.
        viewModel.scannedDeal.value?.deal?.imageUrls?.firstOrNull()?.let {
            Glide.with(binding.imageDealPhoto).load(it)
                // The cache key changes once a week
                .signature(ObjectKey(System.currentTimeMillis() / 604800000))
                .apply(RequestOptions().transform(RoundedCorners(Dp.toPx(8))))
                .into(binding.imageDealPhoto)
        }
        // Saving puts the scanned deal into the claim with the sheet's count and closes the sheet.
        binding.buttonRemove.setOnClickListener { viewModel.completeBarcodeScan(); dismiss() }
    }
}
