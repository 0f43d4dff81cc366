package com.dallemex.dallemex.reviews

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NormeNoBinding
import app.di2.GetIntPreferenceUseCase
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.menu.AccountMenuFragment
import com.dallemex.dallemex.presentation.account.settings.fdn.FdnCredentialsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * FDN settings and credentials, from the program's start, logged in: the account menu's FDN entry
 * lists the retailers whose orders the app reads; a row opens the credentials form, whose login
 * script (fdn/retailer) runs in the WebView with them; once it has logged in they are stored.
 */
@RunWith(RobolectricTestRunner::class)
class FdnSettingsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun theRetailersAreListedAndCredentialsThatLogInStored() {
        val main = ReviewScreens.startLoggedIn(standIn)
        // The tabs drop a tap within 200 ms of the last one (the clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.buttonMenuAccount).performClick()
        standIn.settle()
        ReviewScreens.find<AccountMenuFragment>(main).binding.menuItem5.root.performClick()
        standIn.settle()
        val list = main.findViewById<RecyclerView>(R.id.rvSettingsRetailers)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        standIn.settle()
        val form = ReviewScreens.find<FdnCredentialsFragment>(main)
        val binding = form.binding as NormeNoBinding
        binding.secondInput.setText("shopper@example.com")
        binding.thirdInput.setText("Pa55-word!")
        binding.firstInput.setText("Pa55-word!")
        binding.checkBoxAgree.isChecked = true
        standIn.settle()
        binding.buttonSubmit.performClick()
        standIn.settle()
        // The login page has run the script in the WebView (none runs here): it reports success.
        form.webViewScriptRunner.finishWithMessage("200")
        standIn.settle()
        val stored = runBlocking { GetIntPreferenceUseCase(main.viewModel.safePreferences).run(27) }
        assertEquals("shopper@example.com", stored?.email)
        assertEquals("Pa55-word!", stored?.password)
    }
}
