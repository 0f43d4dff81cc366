package com.dallemex.dallemex.claim

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import app.claim.adapters.DealsBindingHolder
import app.claim.adapters.DealsFooterViewHolder
import app.claim.adapters.DealsSpacerViewHolder
import app.claim.adapters.SelectDealsViewHolder
import com.dallemex.dallemex.presentation.claim.ClaimFragment
import com.dallemex.dallemex.presentation.claim.DealsFragment
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadFragment
import com.dallemex.dallemex.presentation.claim.scanbarcode.ScanBarcodeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.dallemex.dallemex.presentation.main.MainActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A logged-in user's steps through the claim screens, as the job tests take them; a rule inside
 * the stand-in's, which ends the activity after the test (the claim screen keeps its graph in
 * AppState until it is detached).
 */
class ClaimSteps(private val standIn: StandIn) : ExternalResource() {
    lateinit var main: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    override fun after() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * From the program's start to the claim screen through the claim button, logged in. The start
     * clears a stored session (MainActivity.onPreContentSet), so the user logs in once it has run.
     */
    fun openClaim(): ClaimSteps {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller!!.get()
        settle()
        standIn.logIn(RuntimeEnvironment.getApplication())
        click(main.findViewById(R.id.buttonMenuClaim))
        return this
    }

    /** Lets the stand-in answer and the main looper run, frames included. */
    fun settle(rounds: Int = 10) = repeat(rounds) {
        standIn.settle(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    fun click(view: View) {
        view.performClick()
        settle()
    }

    /** Every fragment of the activity, nested ones included. */
    fun fragments(activity: FragmentActivity = main): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    inline fun <reified T : Fragment> screen(): T = fragments().filterIsInstance<T>().single()

    /** The holder of a list's row, once the list has laid it out. */
    fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    val claim: ClaimFragment get() = screen()

    /** Picks the retailer by its name, then today's date, on the claim screen. */
    fun pickRetailerAndToday(name: String) {
        val retailers = main.findViewById<RecyclerView>(R.id.rvClaimRetailer)
        val position = claim.retailersAdapter.retailers.indexOfFirst { it.retailerName == name }
        click((row(retailers, position) as DealsSpacerViewHolder).binding.container)
        click((row(main.findViewById(R.id.rvClaimDate), 0) as DealsBindingHolder).binding.container)
    }

    /** From the program's start to the receipt screen, with the deal of the given title bought at Greenleaf Grocers today. */
    fun openReceipt(deal: String): ReceiptUploadFragment {
        openClaim()
        pickRetailerAndToday("Greenleaf Grocers")
        addDeal(deal)
        click(claim.binding.claimHandler.mLabel)
        return screen()
    }

    /** Adds the deal of the given title through the deals list and comes back to the claim screen. */
    fun addDeal(title: String) {
        click(main.findViewById(R.id.buttonClaimDealsList))
        val deals = screen<DealsFragment>()
        val position = deals.adapter.deals.indexOfFirst { it.deal.titleText == title }
        click((row(deals.binding.recyclerView, position) as SelectDealsViewHolder).binding.selectButton)
        click(deals.binding.itemBinding.labelText)
        click(deals.binding.itemBinding.iconView)
    }

    /** The claim screen's row of the deal at [position]. */
    fun claimRow(position: Int) = row(main.findViewById(R.id.rvClaimDeals), position) as DealsFooterViewHolder

    /** The scanner, opened from the claim screen's scan button, decodes [code] as [format]. */
    fun scanFromClaim(code: String, format: BarcodeFormat) {
        click(main.findViewById(R.id.buttonClaimDealsScan))
        decode(code, format)
    }

    /** The open scanner's decode callback gets [code] as [format]. */
    fun decode(code: String, format: BarcodeFormat) {
        screen<ScanBarcodeFragment>().barcodeResult(BarcodeResult(Result(code, null, null, format), null))
        settle()
    }
}
