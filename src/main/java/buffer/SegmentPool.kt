package buffer

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments.
 * This pool is a thread-safe static singleton.
 */
object SegmentPool {
    /** The maximum number of bytes to pool.  */
    private val MAX_SIZE = 64 * 1024

    /** Sentinel value to indicate that some segment is loading.  */
    val SENTINEL: Segment2 = Segment2(
        ByteArray(0),
        0,
        0,
        false
    )

    /**
     * Rounds cpus*2-1 down to a power of two so the mask on the thread id works as a modulus; 4
     * cpus gives 7, so 4 buckets, and 1 cpu gives 1 bucket.
     */
    val HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    val hashBuckets = Array(HASH_BUCKET_COUNT) {
        AtomicReference<Segment2?>()
    }

    fun recycle(segment: Segment2) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return  // This segment cannot be recycled.

        val hashBucket = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        // Swapping in SENTINEL claims the bucket; any other thread that sees SENTINEL skips the
        // pool instead of waiting.
        var first = hashBuckets[hashBucket].getAndSet(SENTINEL)

        if (first === SENTINEL) return  // A take() is currently looking at the linked list. Throw this segment away.

        val firstLimit = first?.limit ?: 0
        // At 8192 bytes per segment, each bucket holds at most 8 segments (64 * 1024 / 8192).
        if (firstLimit >= MAX_SIZE) {
            hashBuckets[hashBucket].set(first) // Put it back.
            return  // Pool is full.
        }

        segment.next = first

        segment.pos = 0
        // The head's limit tracks the total number of pooled bytes.
        segment.limit = firstLimit + 8192

        hashBuckets[hashBucket].set(segment)
    }

    fun take(): Segment2 {
        val hashBucket = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        var result = hashBuckets[hashBucket].getAndSet(SENTINEL)
        if (result === SENTINEL) {
            // We didn't get the list. Allocate a segment.
            return Segment2()
        }
        if (result == null) {
            // We got the list, but it's empty. Replace it with null and allocate a segment.
            hashBuckets[hashBucket].set(null)
            return Segment2()
        }

        // We got the list. Take a segment from the front.
        hashBuckets[hashBucket].set(result.next)
        // The segment leaves unlinked with limit 0, because limit held the pooled-byte total while
        // it was the head.
        result.next = null
        result.limit = 0
        return result
    }
}
