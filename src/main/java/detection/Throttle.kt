package detection

import android.os.SystemClock

/**
 * Lets automatic shots through no more often than its threshold allows. The threshold is a
 * sensitivity from 0 to 1: 1 lets a shot through as soon as the contour is stable, lower values
 * wait longer after the previous shot (up to [MAX_INTERVAL_MS] at 0).
 */
class Throttle {

    @Volatile
    var threshold: Float = DEFAULT_THRESHOLD
        private set

    private var lastPassed = 0L

    fun setThreshold(threshold: Float) {
        require(threshold in 0f..1f) { "Threshold must be between 0 and 1, was $threshold" }
        this.threshold = threshold
    }

    /**
     * True when enough time has passed since the previous shot that got through; that shot's time
     * is then this one.
     */
    @Synchronized
    fun tryPass(now: Long = SystemClock.elapsedRealtime()): Boolean {
        val interval = ((1f - threshold) * MAX_INTERVAL_MS).toLong()
        if (lastPassed != 0L && now - lastPassed < interval) {
            return false
        }
        lastPassed = now
        return true
    }

    companion object {
        const val DEFAULT_THRESHOLD = 0.5f
        const val MAX_INTERVAL_MS = 3000L
    }
}
