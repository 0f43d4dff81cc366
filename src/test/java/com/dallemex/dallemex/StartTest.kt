package com.dallemex.dallemex

import android.graphics.Bitmap
import android.os.Looper
import androidx.core.view.drawToBitmap
import androidx.navigation.fragment.NavHostFragment
import com.dallemex.dallemex.presentation.main.MainActivity
import com.dallemex.dallemex.presentation.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: the launcher waits a second, starts MainActivity and finishes; MainActivity
 * shows the bottom-menu host. Also the README's start command: it leaves a PNG of the screen in
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun splashStartsMainAfterASecondAndMainShowsTheBottomMenu() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(990))
        assertNull(app.peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val next = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.get().isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        assertEquals(R.id.bottomMenuFragment, host.navController.currentDestination!!.id)
        assertTrue(main.findViewById<android.view.View>(R.id.navigationBottomBar).isShown)

        val screen = main.window.decorView.rootView.drawToBitmap()
        File("target/start.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
