/*
 * Shows the processed receipt image on a screen whose view model is shared across the
 * receipt-upload navigation graph. Dependencies are injected and the image URI is read from
 * navigation arguments in onCreate. The view then sizes its top spacer and binds the image, the
 * fragment and the settings object.
 */
package com.dallemex.dallemex.presentation.gallero.result

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.scanresult.GalleroResultFragmentArgs
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadViewModel
import com.dallemex.core.ui.BaseFragment
import app.databinding.FragmentGalleroResultBinding
import di.GalleroResultComponentProvider
import accountmenu.GalleroSettings
import ui.PaddingUtils
import units.Dp

class GalleroResultFragment : BaseFragment<FragmentGalleroResultBinding>() {

    override val layoutId: Int = R.layout.fragment_gallero_result
    private val args: GalleroResultFragmentArgs by navArgs()
    val viewModel: Lazy<ReceiptUploadViewModel> = navGraphViewModels(R.id.nav_graph_receipt_upload)
    lateinit var navigator: GalleroSettings
    lateinit var imageUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as GalleroResultComponentProvider).provideGalleroResultComponent().inject(this)
        navigator = GalleroSettings(this)
        super.onCreate(savedInstanceState)
        imageUri = Uri.parse(args.imageUri.toString())
    }

    override fun onViewCreated(view: View) {
        context?.let {
            // Height is the status bar height plus 8 dp in pixels, which keeps the content below
            // the status bar.
            val margins = PaddingUtils.getStatusBarHeight(requireActivity().window, it) + Dp.toPx(8)
            binding.container.layoutParams.height = margins
        }

        binding.imageResult.setImageURI(imageUri)
        binding.setFragment(this)
        binding.setViewModel(navigator)
    }

}
