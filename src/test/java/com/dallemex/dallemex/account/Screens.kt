package com.dallemex.dallemex.account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Every fragment the activity holds, nested ones included. */
fun FragmentActivity.allFragments(): List<Fragment> {
    fun under(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { under(it) }
    return supportFragmentManager.fragments.flatMap { under(it) }
}

/** The one fragment of this type that is on screen. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T = allFragments().filterIsInstance<T>().single()

/**
 * Opens a tab of the bottom bar as a user does. The bar drops taps within 200 ms of the clock's
 * start, and the test's clock starts at 100 ms: it moves on a second first.
 */
fun FragmentActivity.openTab(tabId: Int) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    findViewById<android.view.View>(tabId).performClick()
}

/**
 * Starts the program and logs in. MainActivity clears the stored user data as it starts
 * (onPreContentSet -> clearUserDetails), so the session is stored once the start has run, as
 * log-in does.
 */
fun startLoggedIn(standIn: com.dallemex.dallemex.StandIn): com.dallemex.dallemex.presentation.main.MainActivity =
    startLoggedInController(standIn).get()

/** startLoggedIn, giving the activity's controller (for links that come to the running program). */
fun startLoggedInController(standIn: com.dallemex.dallemex.StandIn) =
    org.robolectric.Robolectric.buildActivity(com.dallemex.dallemex.presentation.main.MainActivity::class.java).setup().also {
        standIn.settle()
        standIn.logIn(it.get().application)
    }

/** Lays the screen out, then taps the list's row at this position. */
fun FragmentActivity.tapRow(listId: Int, position: Int) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    val list = findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** The stand-in's seed data. */
fun seed(): com.google.gson.JsonObject =
    com.google.gson.JsonParser.parseReader(java.io.File("stubs/server/seed.json").reader()).asJsonObject

/** Lets a frame pass, so that the bindings apply what changed. */
fun frame() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
