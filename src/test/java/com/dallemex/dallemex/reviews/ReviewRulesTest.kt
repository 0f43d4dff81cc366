package com.dallemex.dallemex.reviews

import app.di2.GetIntPreferenceUseCase
import org.junit.Assert.assertNull
import app.domain.models.RetailerCredentials
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.offers.reviews.AddReviewFragment
import com.dallemex.domain.models.usecases.SaveRetailerCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the review jobs rest on: the review form's checks, a submission the command host
 * cannot take (logged with log/save, nothing kept), and FDN credentials whose login fails (logged,
 * not stored).
 */
@RunWith(RobolectricTestRunner::class)
class ReviewRulesTest {
    @get:Rule
    val standIn = StandIn()

    private fun reviewForm(): Pair<MainActivity, AddReviewFragment> {
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking { SaveRetailerCredentials(main.viewModel.safePreferences).run(RetailerCredentials(12, "shopper@example.com", "Pa55-word!", "Shopper")) }
        return main to ReviewScreens.openReviewForm(main, standIn, "101")
    }

    /** Fills the form; the binding's bodyInput is the title's box, its titleInput the comment's. */
    private fun AddReviewFragment.fill(rating: Float, title: String, comment: String, recommend: Boolean?) {
        binding.ratingBar.rating = rating
        binding.bodyInput.setText(title)
        binding.titleInput.setText(comment)
        when (recommend) {
            true -> binding.subtitleText.performClick()
            false -> binding.titleText.performClick()
            null -> {}
        }
        standIn.settle(2)
    }

    @Test
    fun theReviewFormTakesOnlyARatedAnsweredReviewWithinTheLengths() {
        val (_, form) = reviewForm()
        val comment = "Lasted the whole week and stayed crunchy in milk, would buy again."
        form.fill(0f, "Fresh and good", comment, true)
        assertFalse("unrated", form.binding.actionButton.isEnabled)
        form.fill(4f, "Ok", comment, true)
        assertFalse("title under the minimum", form.binding.actionButton.isEnabled)
        form.fill(4f, "Fresh and good", "Too short.", true)
        assertFalse("comment under the minimum", form.binding.actionButton.isEnabled)
        form.fill(4f, "Fresh and good", comment, false)
        assertTrue("a \"no\" is an answer", form.binding.actionButton.isEnabled)
        form.fill(4f, "x".repeat(61), comment, false)
        assertFalse("title over the maximum", form.binding.actionButton.isEnabled)
    }

    @Test
    fun aSubmissionTheHostCannotTakeIsLoggedAndNotKept() {
        val (_, form) = reviewForm()
        form.fill(4f, "Fresh and good", "Lasted the whole week and stayed crunchy in milk, would buy again.", true)
        standIn.server.failNext("getCommand", 0)
        form.binding.actionButton.performClick()
        standIn.settle(40)
        val log = standIn.server.records("logs").single()
        assertEquals("rrp", log.get("messageSegment").asString)
        assertEquals("Greenleaf Grocers", log.get("retailer").asString)
        assertTrue(standIn.server.records("reviews").isEmpty())
        assertTrue(runBlocking { form.viewModel.getSubmittedReviews.run("101") }.none { it.wasSubmitted == true })
    }

    @Test
    fun fdnCredentialsWhoseLoginFailsAreLoggedAndNotStored() {
        // The retailer's page refuses the login (401).
        val (main, _) = ReviewScreens.submitFdnCredentials(standIn, "Wrong-pa55", "401")
        standIn.settle()
        assertNull(runBlocking { GetIntPreferenceUseCase(main.viewModel.safePreferences).run(27) })
        val log = standIn.server.records("logs").single()
        assertEquals("fdn", log.get("messageSegment").asString)
        assertEquals("Corner Market", log.get("retailer").asString)
    }
}
