package com.dallemex.dallemex.balance

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dallemex.dallemex.R
import com.dallemex.dallemex.StandIn
import com.dallemex.dallemex.presentation.main.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the program (already logged in) and taps the bottom bar's balance tab. */
internal fun openBalanceTab(standIn: StandIn): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    standIn.settle()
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
