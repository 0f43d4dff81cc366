package timer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A run's total timeout: it fires once the seconds have passed, and not after cancel. */
@RunWith(RobolectricTestRunner::class)
class TimeoutTimerTest {
    @Test
    fun firesAfterItsSecondsUnlessCancelled() {
        var fired = 0
        val timer = TimeoutTimer(3).apply { onFinished = { fired++ }; start() }
        val cancelled = TimeoutTimer(3).apply { onFinished = { fired += 10 }; start() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, fired)
        cancelled.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, fired)
        timer.cancel()
    }
}
