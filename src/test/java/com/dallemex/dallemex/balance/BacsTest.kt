package com.dallemex.dallemex.balance

import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.balance.cashoutmethod.CashoutMethodFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * BACS, from the program's start, logged in: balance tab -> cash-out method -> bank transfer; the
 * form saves sort code, account number and holder name with the account password.
 */
@RunWith(RobolectricTestRunner::class)
class BacsTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun bacsSavesTheBankDetails() {
        standIn.logIn(RuntimeEnvironment.getApplication())
        val main = openCashoutMethod(standIn, R.id.buttonCashoutMethodBacs)
        main.bacsForm(ANN_PASSWORD, "12-34-56", "12345678", "Ann Lee").submitButton.performClick()
        standIn.settle()
        val summary = standIn.callAs(ANN, ANN_PASSWORD, "user/summary")
        assertEquals("bacs", summary["paymentMethod"].asString)
        assertEquals("****5678", summary["bacsAccountNumber"].asString)
        assertTrue(texts(main.screen<CashoutMethodFragment>().requireView()).any { "****5678" in it })
    }
}
