/*
 * A Timeout that ignores every timeout and deadline request by returning itself, and whose
 * throwIfReached never throws.
 */
package buffer

import java.util.concurrent.TimeUnit

class NoOpTimeout : Timeout() {
    override fun timeout(timeout: Long): Timeout {
        return this
    }
    override fun throwIfReached() {}
    override fun deadline(duration: Long, unit: TimeUnit): Timeout {
        return this
    }
}
