package com.dallemex.dallemex.reviews

import android.view.View
import app.di2.GetIntPreferenceUseCase
import app.domain.models.RetailerCredentials
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.settings.amazon.AmazonCredentialsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Amazon credentials, from the program's start, logged in: the account menu's Amazon entry (shown
 * by the summary's flag) opens the form, whose save keeps them in the encrypted store.
 */
@RunWith(RobolectricTestRunner::class)
class AmazonCredentialsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun theAccountMenusAmazonEntrySavesTheCredentials() {
        val main = ReviewScreens.startLoggedIn(standIn)
        val menu = ReviewScreens.openAccountMenu(main, standIn)
        val entry = menu.binding.menuItem4
        assertEquals(View.VISIBLE, entry.container.visibility)
        entry.root.performClick()
        standIn.settle()
        val form = ReviewScreens.find<AmazonCredentialsFragment>(main)
        val binding = form.binding
        binding.emailInput.setText("shopper@example.com")
        binding.passwordInput.setText("Pa55-word!")
        binding.tokenInput.setText("Pa55-word!")
        binding.rememberCheckBox.isChecked = true
        standIn.settle()
        assertTrue("${form.viewModel.email.value} ${form.viewModel.password.value} ${form.viewModel.confirmPassword.value} ${form.viewModel.termsAccepted.value}",
            binding.saveButton.isEnabled)
        binding.saveButton.performClick()
        standIn.settle()
        val stored = runBlocking { GetIntPreferenceUseCase(main.viewModel.safePreferences).run(44) }
        assertEquals(RetailerCredentials(44, "shopper@example.com", "Pa55-word!", ""), stored)
    }

    @Test
    fun anEmailTypedOverTheStoredOneStaysWhenTheScreenIsMadeAgain() {
        val main = ReviewScreens.startLoggedIn(standIn)
        runBlocking { main.viewModel.safePreferences.saveRetailerCredentials(RetailerCredentials(44, "shopper@example.com", "Pa55-word!", "")) }
        ReviewScreens.openAccountMenu(main, standIn).binding.menuItem4.root.performClick()
        standIn.settle()
        val form = ReviewScreens.find<AmazonCredentialsFragment>(main)
        assertEquals("shopper@example.com", form.binding.emailInput.text.toString())
        form.binding.emailInput.setText("new@example.com")

        // As a rotation does: the activity and its screens are made again, the view model kept.
        val again = ReviewScreens.started.recreate().get()
        standIn.settle()
        val remade = ReviewScreens.find<AmazonCredentialsFragment>(again)
        assertNotSame(form, remade)
        assertEquals("new@example.com", remade.binding.emailInput.text.toString())
    }
}
