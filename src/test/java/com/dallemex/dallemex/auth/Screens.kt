package com.dallemex.dallemex.auth

import android.content.pm.Signature
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.auth.AuthBottomSheetDialogFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.keystore.AndroidKeyStoreProvider

/** Lets requests off the main thread answer, then runs what they posted, delayed work included. */
internal fun settle(rounds: Int = 20) = repeat(rounds) {
    Thread.sleep(100)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

internal fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController

private fun added(manager: FragmentManager): List<Fragment> =
    manager.fragments.filter { it.isAdded }.flatMap { listOf(it) + added(it.childFragmentManager) }

/** The one fragment of this kind the activity shows, however deep. */
internal inline fun <reified T : Fragment> MainActivity.shown(): T =
    allShown().filterIsInstance<T>().single()

internal fun MainActivity.allShown(): List<Fragment> = added(supportFragmentManager)

/** A logged-out user's way to an auth screen: the claim button, then a button of the auth sheet. */
internal fun MainActivity.openFromAuthSheet(buttonId: Int) {
    findViewById<View>(R.id.buttonMenuClaim).performClick()
    settle()
    shown<AuthBottomSheetDialogFragment>().requireDialog().findViewById<View>(buttonId).performClick()
    settle()
}

/**
 * The device's key store, which the JVM lacks, and the signature an installed app has: clearing the
 * user's data (DataCleaner) opens the encrypted store.
 */
internal fun installKeyStore() {
    AndroidKeyStoreProvider.install()
    val context = RuntimeEnvironment.getApplication()
    shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
        arrayOf(Signature("3082010a0282010100c0ffee"))
}
