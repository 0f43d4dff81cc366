/*
 * Wraps the NavController of the activity's navContainerMain, turning typed inputs into
 * destination ids plus Bundle arguments. Each helper picks an action id and packs its arguments
 * under the keys that the destination reads, while openUrl instead hands the url to another
 * activity through an ACTION_VIEW intent. The controller is looked up on every call, so the
 * activity's layout with navContainerMain must already exist.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import com.dallemex.dallemex.R
import com.dallemex.core.models.PolicyType
import com.dallemex.domain.models.AccountUpdate
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.VideoType
import com.dallemex.domain.models.api.requests.UploadReceiptRequest
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation

class Navigator(
    val activity: Activity
) {

    /**
     * The controller is resolved on each use rather than cached. Navigation.findNavController
     * throws IllegalStateException if the view is missing or has no controller.
     */
    private val navController: NavController
        get() = Navigation.findNavController(activity, R.id.navContainerMain)

    fun navigate(@IdRes resId: Int) {
        navController.navigate(resId, null)
    }

    fun navigate(@IdRes resId: Int, args: Bundle) {
        navController.navigate(resId, args)
    }

    /**
     * The direction gives the destination id through actionId and the arguments through arguments.
     */
    fun navigate(direction: NavDirections) {
        navController.navigate(direction.actionId, direction.arguments)
    }

    fun navigateToAccountUpdate(accountUpdate: AccountUpdate) {
        // Keys such as accountUpdate, screenCode, isFavoriteOffers and policyType must match the
        // argument names that the target destinations read, or those destinations won't find their
        // values.
        val args = bundleOf("accountUpdate" to accountUpdate)
        navController.navigate(
            R.id.action_global_accountUpdateFragment,
            args
        )
    }

    fun navigateToAuthBottomSheet(screenCode: Int) {
        val args = bundleOf("screenCode" to screenCode)
        navController.navigate(
            R.id.action_global_authBottomSheetDialogFragment,
            args
        )
    }

    fun navigateToOffersFilter(isFavoriteOffers: Boolean) {
        val args = bundleOf("isFavoriteOffers" to isFavoriteOffers)
        navController.navigate(
            R.id.action_global_offersFilterFragment,
            args
        )
    }

    fun navigateToOffersSorting(isFavoriteOffers: Boolean) {
        val args = bundleOf("isFavoriteOffers" to isFavoriteOffers)
        navController.navigate(
            R.id.action_global_offersSortingFragment,
            args
        )
    }

    fun navigateToPolicyDetails(policyType: PolicyType) {
        navigate(R.id.action_global_to_policyDetailsFragment, bundleOf(
            "policyType" to policyType
        ))
    }

    fun navigateToVideo(videoUrl: String, videoType: VideoType) {
        // Each VideoType maps to its own player destination. The when is exhaustive, so adding a
        // VideoType value stops compilation here until it is mapped, and both players get the url
        // under video_url.
        val resId = when(videoType) {
            VideoType.CLOUDFLARE -> R.id.action_global_videoCloudflarePlayerFragment
            VideoType.DEFAULT -> R.id.action_global_videoPlayerFragment
        }
        val args = Bundle().also {
            it.putString("video_url", videoUrl)
        }
        navController.navigate(resId, args)
    }

    fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            activity.startActivity(this)
        }
    }

    fun navigateUp() {
        navController.navigateUp()
    }

    // claim
    /**
     * Opens the upload progress of a claim whose receipt parts are being uploaded.
     */
    fun openClaimInProgress(claim: UploadReceiptRequest) {
        // The request goes into the bundle under receiptUploadRequest, so UploadReceiptRequest
        // must be a type that bundleOf accepts, such as Parcelable or Serializable, or bundleOf
        // throws IllegalArgumentException.
        navController.navigate(R.id.action_receiptUploadFragment_to_receiptUploadProgressFragment, bundleOf("receiptUploadRequest" to claim))
    }

    /**
     * Opens a retailer's credentials screen (the Amazon one), telling it whether credentials are
     * already stored. The retailer carries no terms address.
     */
    fun navigateToRetailerCredentials(retailer: Retailer, hasCredentials: Boolean) {
        // The retailer's id, name and hasCredentials become a RetailerConfiguration, which is
        // passed under the retailer key straight to the credentials destination id rather than
        // through a global action.
        val configuration = RetailerConfiguration(retailer.retailerId, retailer.retailerName, "", hasCredentials)
        navController.navigate(R.id.amazonCredentialsFragment, bundleOf("retailer" to configuration))
    }
}
