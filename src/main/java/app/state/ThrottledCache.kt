package app.state

import android.os.SystemClock
import android.util.LruCache
import app.logging.Logger
import app.params.ThrottleParams
import app.throttle.Throttle
import app.throttle.ThrottleDefaults
import at.favre.lib.bytes.Bytes
import java.io.Serializable
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong

public class ThrottledCache : Throttle<ThrottleParams> {

  @JvmField public var lastEventTime: Long = 0

  // Holds the interval (AtomicLong) or the SecureRandom, depending on the constructor used.
  @JvmField public val source: Serializable

  // Holds the logger or the LruCache of entries, depending on the constructor used.
  @JvmField public val store: Any

  @JvmField public var throttled: Boolean = false

  public constructor() : super() {
    source = AtomicLong(0L)
    store = ThrottleDefaults.logger
    setIntervalFraction(0.66F)
  }

  public constructor(random: SecureRandom) : super() {
    throttled = true
    source = random
    store = LruCache<Any, CacheEntry>(12)
  }

  /**
   * The first call only opens a window and returns false. A later call returns true once more than
   * the interval has passed, and clears the flag so the following call opens a new window.
   */
  override fun tryAcquire(param: ThrottleParams): Boolean {
    val interval = source as AtomicLong
    if (!throttled) {
      throttled = true
      lastEventTime = SystemClock.elapsedRealtime()
      store as Logger
      interval.get()
    } else {
      val now = SystemClock.elapsedRealtime()
      val throttleWindowStart = now - lastEventTime

      // The comparison is strictly greater, so an elapsed time equal to the interval still counts
      // as throttled.
      if (throttleWindowStart > interval.get()) {
        throttled = false
        return true
      }
    }
    return false
  }

  /** @param fraction Clamped to 0.0..1.0; the interval becomes (1 - fraction) * 3000 ms. */
  public fun setIntervalFraction(fraction: Float) {
    val clampedFraction = fraction.coerceIn(0.0F..1.0F)

    // For example, 0.0 gives 3000 ms, 0.5 gives 1500 ms and 1.0 gives 0 ms; toLong drops any
    // fraction of a millisecond.
    val intervalMillis = (1.0F - clampedFraction) * 3000L
    (source as AtomicLong).set(intervalMillis.toLong())
  }

  public fun clear() {
    lastEventTime = 0L
    val cache = store as LruCache<*, *>
    if (cache.snapshot() != null) {
      for (entry in cache.snapshot().values) {
        for (bytes in (entry as CacheEntry).byteArrays) {
          // Wipe the cached bytes before the entries are evicted
          Bytes.E(bytes).A().K()
        }
      }
    }
    cache.evictAll()
  }

}
