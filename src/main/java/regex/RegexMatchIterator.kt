/*
 * Ranges are computed lazily: hasNext and next both call calculateNext when nothing is cached, and
 * next clears the cache so the following call computes afresh.
 */
package regex

// Yields the ranges of the input that lie between successive matches, up to the sequence's limit.
class RegexMatchIterator(private val sequence: RegexMatchSequence) : Iterator<IntRange> {
     /**
      * -1 means nothing is computed yet, 1 means range holds the next item, and 0 means iteration
      * has ended.
      */
     private var state: Int = -1
     private var nextIndex: Int
     private var matchCount: Int = 0
     private var position: Int
     private var range: IntRange? = null

     init {
          nextIndex = sequence.startIndex.coerceIn(0, sequence.input.length)
          position = nextIndex
     }

     private fun calculateNext() {
          if (nextIndex < 0) {
               state = 0
               range = null
          } else {
               val seq = sequence
               val limit = seq.limit
               // With limit 2, the second call raises matchCount to 2 and yields the rest of the
               // input from position, so at most limit ranges come out; a limit of 0 or less sets
               // no cap.
               if ((limit > 0 && ++matchCount >= limit) || nextIndex > seq.input.length) {
                    range = position..seq.input.lastIndex
                    nextIndex = -1
               } else {
                    val match = seq.nextMatcher.invoke(seq.input, nextIndex)
                    if (match != null) {
                         val start = match.first
                         val length = match.second
                         range = position until start
                         position = start + length
                         // An empty match advances by one so the same index is not matched again;
                         // a zero-length match at 3 sets position 3 and nextIndex 4.
                         nextIndex = position + if (length == 0) 1 else 0
                    } else {
                         range = position..seq.input.lastIndex
                         nextIndex = -1
                    }
               }
               state = 1
          }
     }

     override fun hasNext(): Boolean {
          if (state == -1) calculateNext()
          return state == 1
     }

     override fun next(): IntRange {
          if (state == -1) calculateNext()
          if (state == 0) throw NoSuchElementException()
          val result = range
          range = null
          state = -1
          return result!!
     }
}
