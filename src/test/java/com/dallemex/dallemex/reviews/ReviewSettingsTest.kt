package com.dallemex.dallemex.reviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NormeNoBinding3
import app.di2.GetIntPreferenceUseCase
import app.domain.models.RetailerCredentials
import kotlinx.coroutines.runBlocking
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.settings.retailer.NormeNoFragment
import com.dallemex.dallemex.presentation.account.settings.reviews.ReviewsSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Review-retailer settings, from the program's start, logged in: the account menu's review entry
 * lists the retailers the server takes reviews for; a row opens the retailer's credentials and
 * nickname form, whose save keeps them in the encrypted store.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewSettingsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun theRetailersAreListedAndTheirCredentialsSaved() {
        val main = ReviewScreens.startLoggedIn(standIn)
        val menu = ReviewScreens.openAccountMenu(main, standIn)
        menu.binding.menuItem6.root.performClick()
        standIn.settle()
        val list = main.findViewById<RecyclerView>(R.id.rvSettingsRetailers)
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { row -> ReviewScreens.texts(row).contains("Greenleaf Grocers") }.performClick()
        standIn.settle()
        val form = ReviewScreens.find<NormeNoFragment>(main)
        val binding = form.binding as NormeNoBinding3
        assertEquals("Greenleaf Grocers", form.viewModel.retailer.retailerName)
        binding.emailInput.setText("shopper@example.com")
        binding.phoneInput.setText("Pa55-word!")
        binding.nameInput.setText("Pa55-word!")
        binding.accountInput.setText("Shopper")
        standIn.settle()
        assertTrue(binding.saveButton.isEnabled)
        binding.saveButton.performClick()
        standIn.settle()
        val stored = runBlocking { GetIntPreferenceUseCase(main.viewModel.safePreferences).run(12) }
        assertEquals(RetailerCredentials(12, "shopper@example.com", "Pa55-word!", "Shopper"), stored)
        // Saved, the form closes.
        ReviewScreens.find<ReviewsSettingsFragment>(main)
    }
}
