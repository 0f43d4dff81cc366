package com.dallemex.dallemex.reviews

import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.offers.reviews.faq.AddIxroTiaBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The review FAQ, from the program's start, logged in: the review form offers the FAQ once the
 * server's FAQ is there; its item opens the sheet listing it.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewFaqTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun theFormsFaqItemOpensTheServersFaq() {
        val main = ReviewScreens.startLoggedIn(standIn)
        val form = ReviewScreens.openReviewForm(main, standIn, "101")
        main.invalidateOptionsMenu()
        standIn.settle()
        assertTrue(form.binding.toolbar.menu.findItem(R.id.menu_add_review).isVisible)
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_add_review))
        standIn.settle()
        val sheet = ReviewScreens.find<AddIxroTiaBottomSheetFragment>(main)
        assertEquals(listOf("Why link a retailer account?", "Is my password stored?", "When do I get my reward?"),
            sheet.viewModel.faqItems.value!!.map { it.name })
        assertEquals(3, sheet.binding.recyclerView.adapter!!.itemCount)
    }
}
