package com.dallemex.dallemex

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.dallemex.dallemex.account.frame
import com.dallemex.dallemex.account.openTab
import com.dallemex.dallemex.account.shown
import com.dallemex.dallemex.account.startLoggedInController
import com.dallemex.dallemex.offers.offerRow
import com.dallemex.dallemex.offers.shownDealIds
import com.dallemex.dallemex.offers.until
import com.dallemex.dallemex.presentation.notifications.AllowNotificationsDialogFragment
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The screens as a user sees them, logged in from the program's start: on each, no shown text is
 * drawn over another and every shown button has a word. Each is left as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun screensShowTheirTextsApartAndButtonsWithWords() {
        val controller = startLoggedInController(standIn)
        val main = controller.get()
        try {
            standIn.until("offers shown") { main.shownDealIds(R.id.rvOffers).isNotEmpty() }
            check("offers", main.window.decorView)

            main.openTab(R.id.buttonMenuAccount)
            standIn.settle()
            check("account_menu", main.window.decorView)

            main.openTab(R.id.buttonMenuOffers)
            standIn.settle()
            val prompt = main.shown<AllowNotificationsDialogFragment>().dialog!!.window!!.decorView
            check("notifications_prompt", prompt)
            prompt.findViewById<View>(R.id.buttonAllowNotificationsNo).performClick()
            standIn.settle()

            main.openTab(R.id.buttonMenuBalance)
            standIn.settle()
            check("balance", main.window.decorView)

            main.openTab(R.id.buttonMenuOffers)
            standIn.settle()
            main.offerRow(R.id.rvOffers, main.shownDealIds(R.id.rvOffers).first()).root.performClick()
            standIn.settle()
            check("offer_details", main.window.decorView)

            main.findViewById<View>(R.id.buttonMenuClaim).performClick()
            standIn.settle()
            check("claim", main.window.decorView)
        } finally {
            // The claim screen keeps its graph in AppState until it is detached.
            controller.pause().stop().destroy()
        }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    private val faults = mutableListOf<String>()

    /** Draws the window to target/screens/<name>.png, then notes each text drawn over another and each button without a word. */
    private fun check(name: String, window: View) {
        frame()
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { window.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = shownTexts(window)
        for (button in texts.filterIsInstance<Button>()) {
            if (button.text.isBlank()) faults += "$name: a button without a word (${label(button)})"
        }
        for ((i, a) in texts.withIndex()) for (b in texts.drop(i + 1)) {
            if (Rect.intersects(bounds(a), bounds(b))) faults += "$name: ${label(a)} is drawn over ${label(b)}"
        }
    }

    private fun shownTexts(view: View): List<TextView> = when {
        !view.isShown || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> if (view.getGlobalVisibleRect(Rect())) listOf(view) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The part of the view that is drawn: a list's or scroller's rows are cut at its edge. */
    private fun bounds(view: View) = Rect().also { view.getGlobalVisibleRect(it) }

    /** The view's text and id, or the id of the nearest view around it that has one. */
    private fun label(view: TextView): String {
        val named = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it.id > 0 }
        return "\"${view.text}\" (${if (view.id > 0) name(view) else "in ${named?.let(::name)}"})"
    }

    private fun name(view: View) = view.resources.getResourceEntryName(view.id)
}
