package app.offers

import android.content.Intent
import android.net.Uri
import com.dallemex.dallemex.presentation.offers.OffersFragment
import com.dallemex.core.models.ScrapingStartMode
import app.navigation.actions.ActionGlobalFdnOrdersFragment

/**
 * Dialog actions of the offers screen: kinds 0 to 2 answer the scraping prompts (each answer
 * moves the alert queue on),
 * other kinds open the store listing in Google Play.
 */
class OffersActionCallback(val fragment: OffersFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // This answers the Amazon prompt. Clearing the flag lets that prompt show again on a
            // later event.
            0 -> with(fragment) {
                mainViewModel.nextAlert()
                amazonPromptShown = false
            }
            1 -> with(fragment) {
                mainViewModel.nextAlert()
                // Confirming moves the alert queue on and opens the orders screen in automatic
                // mode. Kind 2 only moves the queue on.
                mainNavigator.navigate(ActionGlobalFdnOrdersFragment(scrapingStartMode = ScrapingStartMode.AUTOMATIC))
            }
            2 -> with(fragment) {
                mainViewModel.nextAlert()
            }
            else -> {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")
                // With the package fixed to the Play Store, startActivity throws
                // ActivityNotFoundException when that app is absent.
                intent.setPackage("com.android.vending")
                fragment.startActivity(intent)
            }
        }
    }
}
