package com.dallemex.dallemex.balance

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.balance.bacs.BacsFragment
import com.dallemex.dallemex.presentation.balance.paypal.PayPalFragment
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentBacsPaymentBinding
import app.databinding.PaymentMethodPayPalBinding
import com.dallemex.dallemex.presentation.notifications.AllowNotificationsDialogFragment
import com.dallemex.core.ui.InfoDialogFragment
import app.ui.dialogs.DialogUtils
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the program (already logged in) and taps the bottom bar's balance tab. */
internal fun openBalanceTab(standIn: StandIn): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    standIn.settle()
    // A logged-in start with offers asks once to allow notifications: the user says no.
    fragments(main.supportFragmentManager).filterIsInstance<AllowNotificationsDialogFragment>().forEach {
        it.requireView().findViewById<View>(R.id.buttonAllowNotificationsNo).performClick()
    }
    standIn.settle(3)
    // The bar ignores taps within 200 ms of the last one, on a clock that starts near 0.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    main.findViewById<View>(R.id.buttonMenuBalance)!!.performClick()
    standIn.settle()
    return main
}

/** The one fragment of this kind anywhere in the activity's fragment tree. */
internal inline fun <reified T : Fragment> MainActivity.screen(): T =
    fragments(supportFragmentManager).filterIsInstance<T>().single()

internal fun fragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** Every text shown under a view, depth first. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Gives the account a claim, sent through the stand-in's own upload calls and moved on to [status]
 * as the back office would. The first one (offers 101, 102 and 104 at retailer 12) is worth £5.00,
 * the payout minimum.
 */
internal fun StandIn.awardClaim(
    status: String = "awarded",
    deals: String = """{"101":2,"102":3,"104":1}""",
    email: String = ANN,
    password: String = ANN_PASSWORD
) {
    val group = callAs(email, password, "receipt/uploadPart?partNumber=1&uploadGroupId=0", photo = ByteArray(64))
        .get("mobileUploadGroupId").asInt
    callAs(email, password, "receipt/upload", """{"uploadGroupId":$group,"receiptHint":{"retailerId":"12"},
        "dealHints":$deals,"barcodes":[{"dealId":"101","codes":{"5000000000017":1}}]}""")
    server.setStatus(server.records("claims").last().get("receiptId").asString, status)
}

/** The message of the info dialog a screen shows (DialogUtils.showDialog). */
internal fun Fragment.shownMessage(): String? =
    (childFragmentManager.findFragmentByTag(DialogUtils.INFO_DIALOG_TAG) as InfoDialogFragment?)
        ?.binding?.messageView?.text?.toString()

/** From the balance tab, the cash-out method screen; then, with [row], the row's own screen. */
internal fun openCashoutMethod(standIn: StandIn, row: Int? = null): MainActivity {
    val main = openBalanceTab(standIn)
    main.findViewById<View>(R.id.buttonBalanceCashoutMethod)!!.performClick()
    standIn.settle()
    if (row != null) {
        main.findViewById<View>(row)!!.performClick()
        standIn.settle()
    }
    return main
}

/** The PayPal form filled in as a user types it: password, PayPal address, the address again. */
internal fun MainActivity.payPalForm(password: String, email: String, again: String = email): PaymentMethodPayPalBinding {
    val form = DataBindingUtil.getBinding<PaymentMethodPayPalBinding>(screen<PayPalFragment>().requireView())!!
    form.queryEdit.setText(password)
    form.filterInput.setText(email)
    form.searchInput.setText(again)
    shadowOf(Looper.getMainLooper()).idle()
    return form
}

/** The BACS form filled in as a user types it: password, sort code, account number, holder name. */
internal fun MainActivity.bacsForm(password: String, sortCode: String, accountNumber: String, holder: String): FragmentBacsPaymentBinding {
    val form = DataBindingUtil.getBinding<FragmentBacsPaymentBinding>(screen<BacsFragment>().requireView())!!
    form.codeInput.setText(password)
    form.emailInput.setText(sortCode)
    form.passwordInput.setText(accountNumber)
    form.confirmInput.setText(holder)
    shadowOf(Looper.getMainLooper()).idle()
    return form
}

/** The claim-balance button on the cash-out method screen, then back to the balance screen, where the answer shows. */
internal fun MainActivity.claimBalance(standIn: StandIn) {
    findViewById<View>(R.id.buttonCashoutMethodClaim)!!.performClick()
    standIn.settle()
    findViewById<View>(R.id.buttonCashoutMethodBack)!!.performClick()
    standIn.settle()
}

internal const val ANN = "ann@example.com"
internal const val ANN_PASSWORD = "Secret123!"

/** Sets the account's payment method through the stand-in's own endpoint, as another device would. */
internal fun StandIn.setPayPal(email: String, account: String = ANN, password: String = ANN_PASSWORD) {
    callAs(account, password, "user/paymentMethod", """{"password":"$password","email":"$email","type":"paypal"}""")
}

/** The first list under a view, depth first. */
internal fun findList(view: View): RecyclerView? = when (view) {
    is RecyclerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
    else -> null
}
