package app.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import com.dallemex.dallemex.R
import com.dallemex.core.models.PolicyType
import com.dallemex.domain.models.AccountUpdate
import com.dallemex.domain.models.VideoType
import q4.p_2

class Navigator(
    val activity: Activity
) {

    fun navigate(@IdRes resId: Int) {
        androidx.navigation.a_2.a(activity).h(resId, null)
    }

    fun navigate(@IdRes resId: Int, args: Bundle) {
        androidx.navigation.a_2.a(activity).h(resId, args)
    }

    /**
     * The direction gives the destination id through b() and the arguments through a().
     */
    fun navigate(direction: p_2) {
        androidx.navigation.a_2.a(activity).h(direction.b(), direction.a())
    }

    fun navigateToAccountUpdate(accountUpdate: AccountUpdate) {
        // These keys must match the argument names the destination reads.
        val args = a.a_2.h("accountUpdate" to accountUpdate)
        androidx.navigation.a_2.a(activity).h(
            R.id.action_global_accountUpdateFragment,
            args
        )
    }

    fun navigateToAuthBottomSheet(screenCode: Int) {
        val args = a.a_2.h("screenCode" to screenCode)
        androidx.navigation.a_2.a(activity).h(
            R.id.action_global_authBottomSheetDialogFragment,
            args
        )
    }

    fun navigateToOffersFilter(isFavoriteOffers: Boolean) {
        // Filter and sorting share the "isFavoriteOffers" key.
        val args = a.a_2.h("isFavoriteOffers" to isFavoriteOffers)
        androidx.navigation.a_2.a(activity).h(
            R.id.action_global_offersFilterFragment,
            args
        )
    }

    fun navigateToOffersSorting(isFavoriteOffers: Boolean) {
        val args = a.a_2.h("isFavoriteOffers" to isFavoriteOffers)
        androidx.navigation.a_2.a(activity).h(
            R.id.action_global_offersSortingFragment,
            args
        )
    }

    fun navigateToPolicyDetails(policyType: PolicyType) {
        navigate(R.id.action_global_to_policyDetailsFragment, a.a_2.h(
            "policyType" to policyType
        ))
    }

    fun navigateToVideo(videoUrl: String, videoType: VideoType) {
        // The when is exhaustive, so a new VideoType won't compile until it gets a destination.
        // Both players read the URL under "video_url".
        val resId = when(videoType) {
            VideoType.VIDEO_CLOUDFLARE -> R.id.action_global_videoCloudflarePlayerFragment
            VideoType.VIDEO -> R.id.action_global_videoPlayerFragment
        }
        val args = Bundle().also {
            it.putString("video_url", videoUrl)
        }
        androidx.navigation.a_2.a(activity).h(resId, args)
    }

    /**
     * This leaves the navigation graph. The URL goes to whichever activity handles ACTION_VIEW for
     * it.
     */
    fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            activity.startActivity(this)
        }
    }

    fun navigateUp() {
        androidx.navigation.a_2.a(activity).j()
    }
}
