package com.dallemex.dallemex.reviews

import app.databinding.NormeNoBinding3
import app.domain.models.RetailerCredentials
import app.presentation.ViewHolderBinding
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.account.seed
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.dallemex.offers.untilEquals
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import com.google.gson.JsonArray
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Write a review, from the program's start, logged in, with the retailer's account set up: the form
 * (rating, title, comment, recommend, the retailer) goes to the retailer through the web driver's
 * conversation with the command host, and the submitted review is kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
class WriteReviewTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun theReviewIsSubmittedAndKept() {
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking { SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(12, "shopper@example.com", "Pa55-word!", "Shopper")) }
        val form = ReviewScreens.openReviewForm(main, standIn, "101")
        assertEquals(listOf("Greenleaf Grocers"), form.viewModel.selectedRetailers.map { it.retailerName })
        fillInAndSubmit(form)
        val review = standIn.server.records("reviews").single()
        assertEquals("Fresh and good", review.get("title").asString)
        assertEquals("4.0", review.get("rating").asString)
        // The answer's two saves (first unsubmitted, then submitted) are written off the main thread.
        standIn.untilEquals(listOf(true)) { runBlocking { form.viewModel.getSubmittedReviews.run("101") }.map { it.wasSubmitted } }
    }

    @Test
    fun aReviewWrittenAfterLinkingTheRetailerFromTheFormIsKept() {
        val main = ReviewScreens.startLoggedIn(standIn)
        var form = ReviewScreens.openReviewForm(main, standIn, "101")
        // The retailer's row opens its credentials screen, whose save comes back to the form.
        val list = form.binding.reviewList
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(0) as ViewHolderBinding).binding.retailerName.performClick()
        standIn.settle()
        val settings = ReviewScreens.find<NormeNoFragment>(main).binding as NormeNoBinding3
        settings.emailInput.setText("shopper@example.com")
        settings.phoneInput.setText("Pa55-word!")
        settings.nameInput.setText("Pa55-word!")
        settings.accountInput.setText("Shopper")
        standIn.settle()
        settings.saveButton.performClick()
        standIn.settle()
        form = ReviewScreens.find<AddReviewFragment>(main)
        assertEquals(listOf("Greenleaf Grocers"), form.viewModel.selectedRetailers.map { it.retailerName })
        fillInAndSubmit(form)
        standIn.untilEquals(listOf(true)) { runBlocking { form.viewModel.getSubmittedReviews.run("101") }.map { it.wasSubmitted } }
    }

    @Test
    fun reviewsOfTwoOffersWhosePairsOfIdsAddUpAlikeAreBothKept() {
        // Offer 69 at Amazon.co.uk (44) beside offer 101 at Greenleaf Grocers (12): both add up to 113.
        standIn.server.putOffer(seed()["deals"].asJsonArray[0].asJsonObject.deepCopy().apply {
            addProperty("dealId", "69")
            add("retailerIds", JsonArray().apply { add(44) })
        })
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking {
            SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(12, "shopper@example.com", "Pa55-word!", "Shopper"))
            SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(44, "shopper@example.com", "Pa55-word!", "Shopper"))
        }
        val first = ReviewScreens.openReviewForm(main, standIn, "101")
        fillInAndSubmit(first)
        standIn.untilEquals(listOf(true)) { runBlocking { first.viewModel.getSubmittedReviews.run("101") }.map { it.wasSubmitted } }
        main.onBackPressedDispatcher.onBackPressed()
        standIn.settle()
        val second = ReviewScreens.openReviewForm(main, standIn, "69")
        assertEquals(listOf("Amazon.co.uk"), second.viewModel.selectedRetailers.map { it.retailerName })
        fillInAndSubmit(second)
        standIn.untilEquals(listOf(true)) { runBlocking { second.viewModel.getSubmittedReviews.run("69") }.map { it.wasSubmitted } }
        assertEquals(listOf("12"), runBlocking { second.viewModel.getSubmittedReviews.run("101") }.map { it.retailerId })
    }

    /** Rates the offer, writes the review's title and comment, and sends it; the retailer's page answers. */
    private fun fillInAndSubmit(form: AddReviewFragment) {
        form.binding.ratingBar.rating = 4f
        // The binding's bodyInput is the title's box, its titleInput the comment's (multi-line, with Done).
        form.binding.bodyInput.setText("Fresh and good")
        form.binding.titleInput.setText("Lasted the whole week and stayed crunchy in milk, would buy again.")
        form.binding.subtitleText.performClick()
        standIn.settle()
        assertTrue(form.binding.actionButton.isEnabled)
        form.binding.actionButton.performClick()
        standIn.settle(40)
        // The retailer's page has run the steps (a WebView runs no script here): it reports back.
        form.webViewScriptRunner.finishWithMessage("201")
        standIn.settle(40)
    }
}
