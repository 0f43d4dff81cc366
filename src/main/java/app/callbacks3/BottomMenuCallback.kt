/*
 * Routes many unrelated one-argument callbacks through one class. Kind picks the branch; each
 * branch casts owner to the type it expects and casts p1 to the value it uses. If owner or p1 has
 * the wrong type, the cast throws ClassCastException. Kind 9 returns a Boolean and the last branch
 * returns a JSON string. The other branches act through LiveData, navigation or view model calls,
 * so callers of kind 9 and the last branch are the ones that read the return value.
 */
package app.callbacks3

import android.net.Uri
import deals.ClaimSummary
import app.constants.SpeedTestUiState
import app.core.results.LoadingState
import app.core.results.ResultState
import app.domain.models.RrpFaq
import app.domain.models.SubmittedReview
import policies.PolicyDetailsViewModel
import app.presentation.ReviewMediaViewModel
import app.gallero.GalleroViewModel
import app.scripts.ScriptResult
import app.receipts.ReceiptUriListUpdater
import app.session.AppPreferences
import extensions.update
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.account.howitworks.HowItWorksViewModel
import com.dallemex.dallemex.presentation.account.menu.AccountMenuViewModel
import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment
import com.dallemex.dallemex.presentation.claim.ClaimFragment
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import com.dallemex.dallemex.presentation.offers.details.OfferFragment
import com.dallemex.dallemex.presentation.offers.reviews.OfferReviewFragment
import com.dallemex.dallemex.presentation.offers.reviews.faq.AddIxroTiaBottomSheetFragment
import com.dallemex.dallemex.presentation.offers.reviews.faq.FaqViewType
import com.dallemex.dallemex.presentation.offers.fdn.FdnOrdersViewModel
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.core.views.webView.SpeedTestResult
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.responses.UserSummaryResponse
import com.google.gson.Gson

// kind selects which callback this instance handles; owner is the object the callback belongs to.
class BottomMenuCallback(private val owner: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> with(owner as BottomMenuFragment) {
            // Claiming needs a signed-in user, so the session token decides between the claim
            // screen and the auth sheet.
            if ((bottomMenuViewModel.dalleMexPreferences as AppPreferences).sessionToken != null) {
                mainNavigator.navigate(R.id.action_global_claimFragment)
            } else {
                mainNavigator.navigateToAuthBottomSheet(1101)
            }
            Unit
        }
        1 -> with(owner as ClaimFragment) {
            with(viewModel) {
                // editedDeal is set before navigating, so it already holds the tapped deal when
                // the remove dialog's destination is reached.
                editedDeal = p1 as ClaimSummary
                mainNavigator.navigate(R.id.action_claimFragment_to_removeDealDialogFragment)
            }
            Unit
        }
        2 -> with(owner as ReceiptUploadFragment) {
            val uri = p1 as Uri
            with(viewModel) {
                // The photo's remove button takes its uri out of the stored photo URIs.
                photoUriStore.update(ReceiptUriListUpdater(uri, 0))
            }
            Unit
        }
        4 -> with(owner as AccountMenuViewModel) {
            with(p1 as UserSummaryResponse) {
                // Each flag from the user summary sets one menu row's visibility. postValue lets
                // this run off the main thread, and the values are delivered on the main thread
                // later.
                rrpVisibility.postValue(rrpEnabled)
                fdnVisibility.postValue(fdnEnabled)
                amazonVisibility.postValue(amazonScrape)
            }
        }
        6 -> {
            with(owner as OfferFragment) {
                with(activityViewModel) {
                    // Users who are not logged in get the auth sheet instead of a favourite
                    // toggle.
                    if ((preferences as AppPreferences).isLoggedIn()) {
                        viewModel.deal.value?.let {
                            // The flag is flipped on a local copy. For example, isFavourite true
                            // calls removeFavourite, then stores the deal with isFavourite false.
                            // Nothing happens when deal.value is null.
                            viewModel.mutableDeal.setValue(if (it.isFavourite) {
                                removeFavourite(it, true)
                                it.copy(isFavourite = false)
                            } else {
                                addFavourite(it, true)
                                it.copy(isFavourite = true)
                            })
                        }
                    } else {
                        mainNavigator.navigateToAuthBottomSheet(1100)
                    }
                }
            }
            Unit
        }
        // Publishes true while the result is a LoadingState and false for any other state. Kinds 5
        // and 13 do the same for their own view models.
        3 -> with(owner as HowItWorksViewModel) {
            (mediator.setValue((p1 as ResultState<*>) is LoadingState))
        }
        5 -> with(owner as PolicyDetailsViewModel) {
            (mediator.setValue((p1 as ResultState<*>) is LoadingState))
        }
        // Logs the failed save, then reports a failed ScriptResult with the scrape-failed
        // description. p1 is not read.
        7 -> with(owner as FdnOrdersViewModel) {
            (_logger.log("${FdnOrdersViewModel::class.simpleName}.saveOrder | failed"))
            onScriptFailed(ScriptResult(false, message = scrapeFailedDescription))
            Unit
        }
        8 -> with(owner as WebDriver.WebDriverListener) { onAlertCommand(p1 as CommandRequest) }
        // Filter predicate: true only when the submitted review's retailerId equals the owner
        // string.
        9 -> (p1 as SubmittedReview).retailerId == owner as String
        10 -> with(owner as OfferReviewFragment) {
            p1 as SpeedTestUiState
            // The handled flag stops the error from being shown again when the same state is
            // delivered twice.
            if (!p1.handled) {
                when (p1.result) {
                    SpeedTestResult.DISCONNECTED,
                    SpeedTestResult.POOR -> showSpeedTestError()
                    else -> {
                    }
                }
                // Marks the current state as handled and keeps its result. A null state stays
                // null.
                mainViewModel.speedTestState.setValue(
                    mainViewModel.speedTestState.value?.let {
                        SpeedTestUiState(it.result, true)
                    }
                )
            }
        }
        11 -> with(owner as ReviewMediaViewModel) {
            // The loading value is the list's size, so an empty list gives 0.
            mutableLoading.setValue((p1 as List<*>).size)
        }
        12 -> with(owner as AddIxroTiaBottomSheetFragment) {
            with(viewModel) {
                // The chosen FAQ is stored first, then the sheet switches to its details view.
                selectedFaq.setValue(p1 as RrpFaq)
                viewType.setValue(FaqViewType.DETAILS)
            }
        }
        13 -> with(owner as GalleroViewModel) {
            (combinedState.postValue((p1 as ResultState<*>) is LoadingState))
        }
        // Gson wraps the string in quotes; strip them again.
        else -> with(owner as Gson) { (toJson(p1 as String).trim('"')) }
    }
}
