package com.dallemex.dallemex.offers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.OfferItemBinding
import app.offers.DealsAdapter
import app.offers.RetailerLabelsViewHolder
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.auth.settle
import com.dallemex.dallemex.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What the offers tests read on the screen and how they wait for it. */

/** The activity's NavController (the one the auth sheet, filter, sorting and more-info screens sit on). */
internal fun MainActivity.mainNav(): NavController =
    (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController

/** The user's pull on a list, as the layout hands it to its listener. */
internal fun MainActivity.pullToRefresh(layoutId: Int) {
    val layout = findViewById<SwipeRefreshLayout>(layoutId)
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    settle()
}

/** The deal ids an offers list (R.id.rvOffers or R.id.rvSavedOffers) shows, in order; empty when absent. */
internal fun MainActivity.shownDealIds(listId: Int): List<String> =
    (findViewById<RecyclerView>(listId)?.adapter as? DealsAdapter)?.currentList?.map { it.dealId } ?: emptyList()

/** The screen of this type that is shown, looked for through every fragment host (main, bottom menu, tabs, dialogs). */
internal inline fun <reified T : Fragment> MainActivity.screen(): T = screen(T::class.java)

internal fun <T : Fragment> MainActivity.screen(type: Class<T>): T {
    fun find(manager: FragmentManager): T? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment) && fragment.isAdded && !fragment.isRemoving) return type.cast(fragment)
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
    return find(supportFragmentManager) ?: throw AssertionError("no ${type.simpleName} shown")
}

/** Measures and lays out a list as a 1080-pixel-wide screen would, so that its rows exist. */
internal fun layOut(view: View) {
    view.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(if (view.layoutParams?.height ?: 0 > 0) view.layoutParams.height else 20000,
            if (view.layoutParams?.height ?: 0 > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

/** The deal an offers list shows under this id. */
internal fun MainActivity.shownDeal(listId: Int, dealId: String) =
    (findViewById<RecyclerView>(listId).adapter as DealsAdapter).currentList.single { it.dealId == dealId }

/** The row of an offers list that shows this deal, laid out as the user sees it. */
internal fun MainActivity.offerRow(listId: Int, dealId: String): OfferItemBinding {
    val list = findViewById<RecyclerView>(listId)
    layOut(list)
    val holder = list.findViewHolderForItemId(dealId.toLong()) as RetailerLabelsViewHolder
    holder.binding.executePendingBindings()
    return holder.binding
}

/** Settles the main looper until the condition holds (five seconds at most), then asserts it. */
internal fun StandIn.until(message: String, condition: () -> Boolean) = assertTrue(message, waitFor(condition))

private fun StandIn.waitFor(condition: () -> Boolean): Boolean {
    for (attempt in 0 until 50) {
        if (condition()) return true
        settle(1)
        // Data binding writes views on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    return condition()
}

/** Settles the main looper until the value is the expected one (five seconds at most), then asserts it. */
internal fun <T> StandIn.untilEquals(expected: T, actual: () -> T) {
    waitFor { actual() == expected }
    assertEquals(expected, actual())
}
