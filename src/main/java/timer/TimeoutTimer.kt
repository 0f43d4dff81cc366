package timer

import android.os.CountDownTimer

/**
 * Counts down a run's total timeout (seconds) on the main looper; onFinished runs when it runs
 * out, unless the timer was cancelled first.
 */
class TimeoutTimer(seconds: Int) : CountDownTimer(seconds * 1000L, 1000L) {
    var onFinished: (() -> Unit)? = null

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        onFinished?.invoke()
    }
}
