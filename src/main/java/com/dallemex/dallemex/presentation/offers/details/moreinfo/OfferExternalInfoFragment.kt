/*
 * Shows a deal's external page in a WebView and connects the page's location and file requests to
 * Android permission prompts and activity results. While the user is logged in, each resume also
 * records the visit through the activity-scoped view model. The chrome client is built with three
 * function references from this fragment and calls them when the page asks for location or a file.
 * The fragment then answers the page through the client's stored callback, origin and
 * filePathCallback: permission results with code 102 answer location requests, and the
 * activity-result launcher answers file requests.
 */
package com.dallemex.dallemex.presentation.offers.details.moreinfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.activity.result.contract.ActivityResultContracts
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import app.databinding.OfferExternalInfoBinding
import com.dallemex.dallemex.di.main.MainComponentProvider
import java.util.Date
import javax.inject.Inject
import offerinfo.ExternalInfoWebChromeClient
import offerinfo.ExternalInfoWebViewClient
import offerinfo.OfferExternalInfoFragmentArgs
import app.domain.models.Preferences
import app.session.AppPreferences

class OfferExternalInfoFragment : BaseFragment<OfferExternalInfoBinding>() {

    @Inject
    lateinit var preferences: Preferences

    override val layoutId: Int
        get() = R.layout.fragment_offer_external_info

    private val navArgs by navArgs<OfferExternalInfoFragmentArgs>()

    /**
     * Whole seconds since the epoch, fixed when the fragment is created, so every resume of this
     * instance sends the same start time; for example 12_345_678 ms becomes "12345".
     */
    private val startTime = (Date().time / 1000).toString()

    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * The function references are bound to this fragment, so the client can check and request
     * permissions and open the chooser without holding the fragment itself.
     */
    private val webChromeClient = ExternalInfoWebChromeClient(::hasLocationPermissions, ::requestLocationPermissions, ::startFileChooserIntent)
    private val webViewClient = ExternalInfoWebViewClient()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (baseActivity.application as MainComponentProvider).mainComponent.inject(this)
    }

    override fun onResume() {
        if ((preferences as AppPreferences).isLoggedIn()) { // Only save if user is logged in
            // This runs on every resume, so returning to this screen saves the visit again with
            // the unchanged start time.
            viewModel.saveUrl(navArgs.offerExternalInfoArg.dealId, navArgs.offerExternalInfoArg.tellMeMoreUrlId, startTime)
        }
        super.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.webView.apply {
            // Passing true also drops cached files on disk, so the page is fetched again.
            clearCache(true)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            // Allow user to allow this app access to device location
            webChromeClient = this@OfferExternalInfoFragment.webChromeClient

            // Both clients are set before loadUrl so that they already handle the first load.
            webViewClient = this@OfferExternalInfoFragment.webViewClient
            loadUrl(navArgs.offerExternalInfoArg.tellMeMoreUrl)
        }
    }

    override fun clearActionBar() {
        with(baseActivity) {
            setSupportActionBar(binding.toolbar)
            setCloseIcon(true)
            disableHomeUp()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 102) {
            // Both requested permissions must be granted; the result order follows the array
            // passed in requestLocationPermissions.
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            // Answers the location request that the chrome client kept for the page's origin.
            webChromeClient.callback?.invoke(webChromeClient.origin, granted, false)
        }
    }

    /**
     * Returns false when the fragment has no context; fine and coarse location are both required.
     */
    private fun hasLocationPermissions() = context?.let {
        ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    } ?: false

    private fun requestLocationPermissions() {
        // Code 102 must match the check in onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 102)
    }

    // Launcher for the file chooser opened by the web page
    private val fileChooserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // parseResult gives null for a cancelled pick, so any pending file callback is answered
            // either way.
            webChromeClient.filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
            // An answered callback is not answered again when the next chooser opens.
            webChromeClient.filePathCallback = null
        }

    private fun startFileChooserIntent(params: WebChromeClient.FileChooserParams?) {
        val intent = params?.createIntent()
        try {
            // When params is null or the launch throws, the exception is caught and no chooser
            // opens.
            fileChooserLauncher.launch(intent!!)
        } catch (e: Exception) {
        }
    }
}
