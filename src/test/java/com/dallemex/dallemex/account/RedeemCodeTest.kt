package com.dallemex.dallemex.account

import android.view.View
import android.widget.EditText
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.account.redeem.RedeemCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Redeem a code, from the account tab: the server takes the code and its message is shown. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun redeemACodeAndShowTheServersMessage() {
        val main = startLoggedIn(standIn)
        main.openTab(R.id.buttonMenuAccount)
        standIn.settle()
        main.findViewById<View>(R.id.accountMenuRedeemCode).performClick()
        standIn.settle()
        main.findViewById<EditText>(R.id.textInputRedeemCode).setText("WELCOME5")
        standIn.settle()
        main.findViewById<View>(R.id.buttonRedeemCode).performClick()
        standIn.settle()
        assertEquals(listOf("WELCOME5"), standIn.server.records("redemptions").map { it["code"].asString })
        val status = main.shown<RedeemCodeFragment>().binding.loadingView
        assertEquals("£5.00 has been added to your balance.", status.messageView.text.toString())
        assertEquals(main.getString(R.string.code_redeemed), ShadowToast.getTextOfLatestToast())
    }
}
